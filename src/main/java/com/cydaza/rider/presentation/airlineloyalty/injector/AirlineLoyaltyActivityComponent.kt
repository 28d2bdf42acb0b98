package com.cydaza.rider.presentation.airlineloyalty.injector

import androidx.appcompat.app.AppCompatActivity
import components.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Built on ApplicationComponent; AirlineLoyaltyActivityModule adds its bindings, and the activity
 * itself is bound through the builder.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AirlineLoyaltyActivityModule::class]
)
interface AirlineLoyaltyActivityComponent : ActivityInjector {
    @Component.Builder
    interface AirlineLoyaltyActivityBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
