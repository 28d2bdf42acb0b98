/*
 * Dagger component for the loyalty partner details screen, built from LoyaltyPartnerDetailsModule
 * plus ApplicationComponent's exposed bindings. The activity instance is handed in through the
 * builder before inject populates its fields.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.partnerDetails.LoyaltyPartnerDetailsActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Also gets every binding that ApplicationComponent exposes, beside those of LoyaltyPartnerDetailsModule.
 */
@Component(modules = [LoyaltyPartnerDetailsModule::class], dependencies = [ApplicationComponent::class])
interface LoyaltyPartnerDetailsActivityComponent : ActivityInjector<LoyaltyPartnerDetailsActivity> {

    override fun inject(activity: LoyaltyPartnerDetailsActivity)

    @Component.Builder
    interface LoyaltyPartnerDetailsActivityBuilder :
        ActivityComponentBuilder<LoyaltyPartnerDetailsActivity, ApplicationComponent, LoyaltyPartnerDetailsActivityComponent> {

        // Makes the passed activity injectable as an AppCompatActivity anywhere in this graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): LoyaltyPartnerDetailsActivityBuilder
    }
}
