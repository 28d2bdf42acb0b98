/*
 * Puts into a Dagger map, keyed by view class, the presenter of the phone validation view. That
 * presenter is built over the validator flow and the verification gateway, and it is handed the
 * Android main thread scheduler for its results.
 */
package com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.injector

import al.PhoneVerificationGateway
import base.PresenterView
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.reactivex.android.schedulers.AndroidSchedulers
import phonevalidator.CabifyPhoneValidatorPresenter
import phonevalidator.PhoneValidationPresenter
import phonevalidator.PhoneValidationView
import qualifiers.ActivityScope
import kotlin.reflect.KClass

/**
 * The presenters of the views the phone validation screen hosts, by view class.
 */
@Module
class PresenterModule {

    /**
     * Being ActivityScope as well as IntoMap, the presenter is created once per activity component
     * and reused on every lookup of PhoneValidationView.
     */
    @Provides
    @ActivityScope
    @IntoMap
    @ViewKey(PhoneValidationView::class)
    fun providePhoneValidationPresenter(
        flow: CabifyPhoneValidatorPresenter,
        gateway: PhoneVerificationGateway
    ): presenter.Presenter<*> = PhoneValidationPresenter(flow, gateway, AndroidSchedulers.mainThread())

    /**
     * Map key annotation taking the view class the presenter is stored under.
     */
    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}
