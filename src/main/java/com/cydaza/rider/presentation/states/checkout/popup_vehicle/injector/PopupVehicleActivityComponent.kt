/*
 * Declares the Dagger component that member-injects PopupVehicleActivity, combining
 * PopupVehicleModule with the bindings ApplicationComponent exposes; the builder receives the
 * activity instance before the graph is built.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.checkout.popup_vehicle.PopupVehicleActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

@Component(
    modules = [
        PopupVehicleModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface PopupVehicleActivityComponent : ActivityInjector<PopupVehicleActivity> {
    override fun inject(popupVehicleActivity: PopupVehicleActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Binds the given instance under the AppCompatActivity type, so modules can ask for
        // AppCompatActivity but not PopupVehicleActivity itself.
        @BindsInstance
        override fun activity(popupVehicleActivity: AppCompatActivity): ActivityComponentBuilder
    }
}
