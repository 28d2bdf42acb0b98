/*
 * Dagger component that injects AirlineLoyaltyActivity from ApplicationComponent and
 * AirlineLoyaltyActivityModule, with a builder that binds the activity as an AppCompatActivity.
 */
package com.cydaza.rider.presentation.airlineloyalty.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.airlineloyalty.AirlineLoyaltyActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AirlineLoyaltyActivityModule::class]
)
interface AirlineLoyaltyActivityComponent : ActivityInjector<AirlineLoyaltyActivity> {
    @Component.Builder
    interface AirlineLoyaltyActivityBuilder :
        ActivityComponentBuilder<AirlineLoyaltyActivity, ApplicationComponent, AirlineLoyaltyActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): AirlineLoyaltyActivityBuilder
    }

    override fun inject(activity: AirlineLoyaltyActivity)
}
