package com.cydaza.rider.presentation.states.contactinfo.injector

import androidx.appcompat.app.AppCompatActivity
import base.PresenterView
import contact.ContactInfoNavigator
import contact.ContactInfoPresenter
import contact.ContactInfoView
import dagger.MapKey
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import kotlin.reflect.KClass

/** The contact screen's presenter, one for the screen and the form it hosts. */
@Module
class ContactInfoModule {

    @Provides
    fun provideContactInfoPresenter(navigator: ContactInfoNavigator) = ContactInfoPresenter(navigator)
}

/** The form's presenter, by view class. */
@Module
class ContactInfoViewModule {

    @Provides
    @IntoMap
    @ViewKey(ContactInfoView::class)
    fun provideContactInfoViewPresenter(contactInfoPresenter: ContactInfoPresenter): presenter.Presenter<*> = contactInfoPresenter

    @MapKey
    annotation class ViewKey(val value: KClass<out PresenterView>)
}

/** Where the contact screen goes: back to the checkout. */
@Module
class ContactInfoNavigationModule {

    @Provides
    fun provideContactInfoNavigator(activity: AppCompatActivity) = ContactInfoNavigator(activity)
}
