/*
 * Declares a Dagger component that injects LoyaltyCurrentLevelActivity, taking outside bindings
 * from DevPreviewDependencies and its own bindings from LoyaltyCurrentLevelActivityModule.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel.LoyaltyCurrentLevelActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [
        DevPreviewDependencies::class
    ],
    modules = [LoyaltyCurrentLevelActivityModule::class]
)
interface LoyaltyCurrentLevelActivityComponent : ActivityInjector<LoyaltyCurrentLevelActivity> {
    override fun inject(activity: LoyaltyCurrentLevelActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyCurrentLevelActivity, DevPreviewDependencies, LoyaltyCurrentLevelActivityComponent> {
        // The activity is bound as AppCompatActivity, so module providers must ask for that type,
        // not the concrete activity class, to receive this instance.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
