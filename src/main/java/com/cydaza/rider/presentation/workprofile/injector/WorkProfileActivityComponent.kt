package com.cydaza.rider.presentation.workprofile.injector

import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The activity component draws on the two modules plus whatever ApplicationComponent exposes.
 */
@Component(
    modules = [
        WorkProfileActivityModule::class,
        WorkProfilePresentationModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
interface WorkProfileActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity passed here becomes injectable as AppCompatActivity anywhere in this graph.
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
