/*
 * Binds the sign-in navigator to the component's activity; being unscoped, each injection gets a
 * new navigator.
 */
package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import authentication.AuthenticatorNavigator
import dagger.Module
import dagger.Provides

/**
 * Where the sign-in flow goes on.
 */
@Module
class AuthenticatorNavigationModule {

    @Provides
    fun provideAuthenticatorNavigator(activity: AppCompatActivity) = AuthenticatorNavigator(activity)
}
