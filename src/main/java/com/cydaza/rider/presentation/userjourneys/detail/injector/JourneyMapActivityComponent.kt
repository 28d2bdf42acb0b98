package com.cydaza.rider.presentation.userjourneys.detail.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        JourneyMapActivityModule::class,
        JourneyDetailModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
/**
 * Dagger component for the journey map screen. Each activity builds its own, with the
 * AppCompatActivity bound as an instance and shared bindings taken from ApplicationComponent.
 */
interface JourneyMapActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
