package com.cydaza.rider.presentation.pickup.injector

import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import di.ApplicationComponent

@Component(
    modules = [
        PickupImageActivityModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
/**
 * Component for the pickup image screen; its builder needs an ApplicationComponent for the shared
 * bindings.
 */
interface PickupImageActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Makes the given activity injectable as AppCompatActivity.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
