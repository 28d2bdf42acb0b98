/*
 * Declares the Dagger component that injects PickupImageActivity. It combines the
 * PickupImageActivityModule bindings with those exposed by ApplicationComponent, which the builder
 * must receive as a dependency before build.
 */
package com.cydaza.rider.presentation.pickup.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.pickup.PickupImageActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        PickupImageActivityModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface PickupImageActivityComponent : ActivityInjector<PickupImageActivity> {

    override fun inject(activity: PickupImageActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PickupImageActivity, ApplicationComponent, PickupImageActivityComponent> {

        // The activity passed here becomes injectable as an AppCompatActivity inside this
        // component's graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
