/*
 * Builds the Dagger graph for LoyaltyNextLevelActivity, with bindings from
 * LoyaltyNextLevelActivityModule plus those exposed by DevPreviewDependencies; inject fills the
 * activity's injectable members.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.nextlevel.LoyaltyNextLevelActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [
        DevPreviewDependencies::class
    ],
    modules = [LoyaltyNextLevelActivityModule::class]
)
interface LoyaltyNextLevelActivityComponent : ActivityInjector<LoyaltyNextLevelActivity> {
    override fun inject(activity: LoyaltyNextLevelActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyNextLevelActivity, DevPreviewDependencies, LoyaltyNextLevelActivityComponent> {
        // Bound under the AppCompatActivity type, so providers that ask for that type get this
        // activity instance.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
