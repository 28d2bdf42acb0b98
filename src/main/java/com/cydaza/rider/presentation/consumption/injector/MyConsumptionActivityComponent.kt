package com.cydaza.rider.presentation.consumption.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import appinjection.ApplicationComponent
import activityinjection.ActivityComponentBuilder
import activityinjection.ActivityInjector

/**
 * Only bindings that ApplicationComponent exposes can be injected through this component's
 * dependency.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AirlineLoyaltyEvent::class],
)
interface MyConsumptionActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ConsumptionActivityComponentBuilder : ActivityComponentBuilder {
        // Lets classes in this graph inject the activity passed to the builder.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
