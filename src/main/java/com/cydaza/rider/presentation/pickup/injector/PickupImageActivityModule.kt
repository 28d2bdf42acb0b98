package com.cydaza.rider.presentation.pickup.injector

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import com.cydaza.rider.presentation.pickup.AirlineLoyaltyViewModel
import dagger.Module
import dagger.Provides
import javax.inject.Provider
import viewmodel.AppViewModelFactory

@Module
class PickupImageActivityModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): AppViewModelFactory = AppViewModelFactory(
        mapOf(AirlineLoyaltyViewModel::class.java to Provider<ViewModel> { AirlineLoyaltyViewModel(activity.applicationContext) })
    )
}
