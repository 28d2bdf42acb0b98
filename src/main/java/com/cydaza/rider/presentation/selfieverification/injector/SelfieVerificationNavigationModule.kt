package com.cydaza.rider.presentation.selfieverification.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import selfie.SelfieVerificationNavigator

/**
 * Where the selfie verification leaves to: back to the screen that opened it.
 */
@Module
class SelfieVerificationNavigationModule {

    @Provides
    fun provideNavigator(activity: AppCompatActivity) = SelfieVerificationNavigator(activity)
}
