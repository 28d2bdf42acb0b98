/*
 * Registers the update-phone-number presenter in a Dagger map keyed by the class of the view it
 * serves.
 */
package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import base.PresenterView
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberFragment
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass
import updatephonenumber.UpdatePhoneNumberPresenter

/**
 * The presenters of the views the update-phone-number screen hosts, by view class.
 */
@Module
class PresenterModule {

    /**
     * Unscoped, so each request for this entry builds a new presenter with no arguments.
     */
    @Provides
    @IntoMap
    @ViewKey(UpdatePhoneNumberFragment::class)
    fun provideUpdatePhoneNumberPresenter(): presenter.Presenter<*> = UpdatePhoneNumberPresenter()

    /**
     * Keys are restricted to PresenterView classes; UpdatePhoneNumberFragment qualifies because it
     * implements that interface.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
