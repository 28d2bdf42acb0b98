package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity

import dagger.BindsInstance
import dagger.Component

import di.ApplicationComponent

import injection.ActivityComponent
import injection.ActivityComponentBuilder

/**
 * ApplicationComponent is a dependency, so the builder must receive an instance of it before
 * build.
 */
@Component(
    modules = [PopupVehicleActivityModule::class],
    dependencies = [ApplicationComponent::class]
)
interface PopupVehicleActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        // Puts the given activity into the graph for injection.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
