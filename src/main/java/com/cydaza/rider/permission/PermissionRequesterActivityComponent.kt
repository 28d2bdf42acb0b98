package com.cydaza.rider.permission

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [SetupSessionModuleBase::class, CoreComponentModule::class],
    dependencies = [ApplicationComponent::class],
)
/**
 * Injects into the activity passed to the builder, drawing shared bindings from
 * ApplicationComponent.
 */
interface PermissionRequesterActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {

        // The activity instance becomes a binding available to the listed modules.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
