package com.cydaza.rider.presentation.loyalty.partners.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        AirlineLoyaltyEvent::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
/**
 * The builder binds the activity as an instance, so objects in this graph can receive it without a
 * module providing it.
 */
interface LoyaltyPartnersActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
