package com.cydaza.rider.presentation.states.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appcomponent.ApplicationComponent
import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector

/**
 * Six modules and ApplicationComponent's exposed bindings share one graph. A type bound twice
 * across them fails at compile time.
 */
@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        JourneyStateModule::class,
        JourneyPresenterModule::class,
        JourneyViewModule::class,
        services.JourneyServiceModule::class,
        routing.JourneyRouterModule::class,
        analytics.JourneyAnalyticsModule::class
    ]
)
interface JourneyBaseActivityComponent : ActivityInjector {
    override fun inject(journeyActivity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Providers receive the activity as AppCompatActivity, not as its concrete class.
        @BindsInstance
        override fun activity(journeyActivity: AppCompatActivity): ActivityComponentBuilder
    }
}
