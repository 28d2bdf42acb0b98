/*
 * Dagger component for the loyalty discount screen that merges LoyaltyDiscountModule with
 * ApplicationComponent's exposed bindings. Its builder receives the activity itself. inject then
 * fills the activity's injected members from that combined graph.
 */
package com.cydaza.rider.presentation.loyalty.discount.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.discount.LoyaltyDiscountActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Also gets every binding that ApplicationComponent exposes, beside those of LoyaltyDiscountModule.
 * Internal, as the screen it injects is.
 */
@Component(modules = [LoyaltyDiscountModule::class], dependencies = [ApplicationComponent::class])
internal interface LoyaltyDiscountActivityComponent : ActivityInjector<LoyaltyDiscountActivity> {

    override fun inject(activity: LoyaltyDiscountActivity)

    @Component.Builder
    interface LoyaltyDiscountActivityBuilder :
        ActivityComponentBuilder<LoyaltyDiscountActivity, ApplicationComponent, LoyaltyDiscountActivityComponent> {
        // Puts the given activity into the graph, so module providers can request it as an
        // AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): LoyaltyDiscountActivityBuilder
    }
}
