package com.cydaza.rider.permission.notification

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [NotificationPermissionModule::class],
    dependencies = [ApplicationComponent::class],
)
/**
 * Combines NotificationPermissionModule with the bindings exported by ApplicationComponent.
 */
interface NotificationPermissionActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // Binds the given activity instance into the graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
