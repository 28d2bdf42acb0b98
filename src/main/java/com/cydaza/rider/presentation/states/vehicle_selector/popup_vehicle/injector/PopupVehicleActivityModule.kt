package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.Module
import dagger.Provides
import popupvehicle.PopupVehiclePresenter

/** The vehicle popup's presenter, built with the screen as its view. */
@Module
class PopupVehicleActivityModule {

    @Provides
    fun providePopupVehiclePresenter(activity: AppCompatActivity) = PopupVehiclePresenter(activity)
}
