/*
 * Dagger component that injects LoyaltyPartnersActivity using bindings from LoyaltyPartnersModule
 * plus whatever ApplicationComponent exposes. A caller must hand the activity to the Builder
 * before building, and then call inject on the result.
 */
package com.cydaza.rider.presentation.loyalty.partners.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [
        LoyaltyPartnersModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface LoyaltyPartnersActivityComponent : ActivityInjector<LoyaltyPartnersActivity> {
    override fun inject(activity: LoyaltyPartnersActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyPartnersActivity, ApplicationComponent, LoyaltyPartnersActivityComponent> {
        // Binds the passed activity under the type AppCompatActivity, so module bindings request
        // that type rather than LoyaltyPartnersActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
