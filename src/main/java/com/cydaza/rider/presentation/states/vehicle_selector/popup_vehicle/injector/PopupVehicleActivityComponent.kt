/*
 * Dagger component that injects PopupVehicleActivity from PopupVehicleActivityModule plus an
 * upstream DevPreviewDependencies component.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle.PopupVehicleActivity

import dagger.BindsInstance
import dagger.Component

import ln.DevPreviewDependencies

import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * DevPreviewDependencies is a dependency, so the builder must receive an instance of it before
 * build.
 */
@Component(
    modules = [PopupVehicleActivityModule::class],
    dependencies = [DevPreviewDependencies::class]
)
interface PopupVehicleActivityComponent : ActivityInjector<PopupVehicleActivity> {
    /**
     * Overrides the generic inject so Dagger generates member injection for this concrete activity
     * type.
     */
    override fun inject(activity: PopupVehicleActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder<PopupVehicleActivity, DevPreviewDependencies, PopupVehicleActivityComponent> {
        // BindsInstance puts the given activity into the graph as AppCompatActivity, so module
        // bindings can request it by that type.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ComponentBuilder
    }
}
