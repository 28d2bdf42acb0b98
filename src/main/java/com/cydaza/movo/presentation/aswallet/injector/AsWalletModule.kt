/*
 * A Dagger module that gives the wallet screen its view model factory.
 */
package com.cydaza.movo.presentation.aswallet.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.movo.data.aswallet.AsWalletApiDefinition
import com.cydaza.rider.RiderApplication
import dagger.Module
import dagger.Provides
import j3.RestClientBuilder
import javax.inject.Provider
import viewmodel.AppViewModelFactory
import wallet.AsWalletViewModel

/**
 * The wallet API, called as the signed-in user, and the wallet's view model on it.
 */
@Module
class AsWalletModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): AppViewModelFactory {
        // The API comes from a REST client built for the app component's session provider.
        val api = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
            .create(AsWalletApiDefinition::class)
        // The only entry maps AsWalletViewModel to a provider that builds a new view model on each
        // get, all of them sharing this one api.
        return AppViewModelFactory(mapOf(AsWalletViewModel::class.java to Provider<ViewModel> { AsWalletViewModel(api) }))
    }
}
