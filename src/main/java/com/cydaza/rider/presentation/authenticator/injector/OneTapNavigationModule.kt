package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import authentication.AuthenticatorNavigator
import dagger.Module
import dagger.Provides

/**
 * Where the one-tap sign-in goes on: where the authenticator goes once signed in.
 */
@Module
class OneTapNavigationModule {

    @Provides
    fun provideAuthenticatorNavigator(activity: AppCompatActivity) = AuthenticatorNavigator(activity)
}
