/*
 * Supplies the pickup screen's view model factory, whose only entry builds a PickupImageViewModel
 * with the application context, so the model keeps no reference to the activity.
 */
package com.cydaza.rider.presentation.pickup.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.pickup.PickupImageViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import viewmodel.AppViewModelFactory

@Module
class PickupImageActivityModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): AppViewModelFactory = AppViewModelFactory(
        mapOf(PickupImageViewModel::class.java to Provider<ViewModel> { PickupImageViewModel(activity.applicationContext) })
    )
}
