package com.cydaza.rider.presentation.states.newvehicledetail.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.newvehicledetail.VehicleDetailViewModel
import dagger.Module
import dagger.Provides
import vehicledetailstate.VehicleDetailViewState
import viewmodelfactory.StateViewModelFactory

/** The vehicle detail's view model: its saved state, else the vehicle the screen was started for. */
@Module
class VehicleDetailActivityModule {

    @Provides
    fun provideViewModelFactory(activity: AppCompatActivity): StateViewModelFactory<VehicleDetailViewState> =
        StateViewModelFactory<VehicleDetailViewState> { saved -> VehicleDetailViewModel(saved ?: VehicleDetailViewModel.stateOf(activity.intent)) }
}
