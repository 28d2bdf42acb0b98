/*
 * Dagger component that injects LoyaltyActivity, combining bindings exported by
 * ApplicationComponent with those from LoyaltyActivityModule; its builder must receive the
 * activity before inject is called.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [LoyaltyActivityModule::class]
)
interface LoyaltyActivityComponent : ActivityInjector<LoyaltyActivity> {

    override fun inject(activity: LoyaltyActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<LoyaltyActivity, ApplicationComponent, LoyaltyActivityComponent> {
        // Exposes the given activity as an AppCompatActivity binding that the module's providers
        // can request.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
