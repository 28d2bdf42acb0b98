/*
 * Builds the consumption screen's view model factory from the signed-in session and a REST client
 * made for the labels and expenses API definition.
 */
package com.cydaza.rider.presentation.consumption.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.data.consumption.LabelsExpensesApiDefinition
import consumption.JourneyLabelsViewModel
import dagger.Module
import dagger.Provides
import io.reactivex.android.schedulers.AndroidSchedulers
import j3.RestClientBuilder
import javax.inject.Provider
import viewmodel.AppViewModelFactory

/**
 * The consumption screen's module: the labels API, called as
 * the signed-in user, and the screen's view model on it.
 */
@Module
class MyConsumptionModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): AppViewModelFactory {
        // Each call of this provider makes one client, from the session provider of the component
        // that the activity's application holds. Every view model the factory creates shares that
        // client.
        val api = RestClientBuilder.forSession(RiderApplication.fromActivity(activity).appComponent.sessionProvider())
            .create(LabelsExpensesApiDefinition::class)
        // Only JourneyLabelsViewModel is mapped. Each view model it creates gets the shared client
        // and the Android main-thread scheduler.
        return AppViewModelFactory(
            mapOf(JourneyLabelsViewModel::class.java to Provider<ViewModel> { JourneyLabelsViewModel(api, AndroidSchedulers.mainThread()) })
        )
    }
}
