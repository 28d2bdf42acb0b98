package com.cydaza.rider.presentation.userjourneys.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [
        UserJourneysActivityModule::class
    ],
    dependencies = [ApplicationComponent::class]
)
/**
 * Component for the user journeys screen. It binds the activity instance and takes shared bindings
 * from ApplicationComponent.
 */
interface UserJourneysActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
