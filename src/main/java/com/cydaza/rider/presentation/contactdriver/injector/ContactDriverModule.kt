package com.cydaza.rider.presentation.contactdriver.injector

import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import driverviewmodel.ContactDriverViewModel
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/**
 * Supplies a factory whose single entry builds a ContactDriverViewModel with no dependencies, a
 * new one each time the provider is asked.
 */
@Module
class ContactDriverModule {

    @Provides
    fun provideViewModelFactory(): AppViewModelFactory = AppViewModelFactory(
        mapOf(ContactDriverViewModel::class.java to Provider<ViewModel> { ContactDriverViewModel() })
    )
}
