package com.cydaza.rider.presentation.loyalty.discount.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Also gets every binding that ApplicationComponent exposes, beside those of AirlineLoyaltyEvent.
 */
@Component(modules = [AirlineLoyaltyEvent::class], dependencies = [ApplicationComponent::class])
interface LoyaltyDiscountActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface LoyaltyDiscountActivityBuilder : ActivityComponentBuilder {

        // Binds the passed activity into the graph, so anything injected here can depend on
        // AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
