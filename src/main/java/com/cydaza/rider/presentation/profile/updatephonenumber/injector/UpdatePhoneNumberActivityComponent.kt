package com.cydaza.rider.presentation.profile.updatephonenumber.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import rn.SafetyNetworkModule

/**
 * Dagger component for the update-phone-number screen. App-wide bindings come from
 * ApplicationComponent, and screen-level ones come from the three listed modules.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [PresenterModule::class, RepositoryModule::class, SafetyNetworkModule::class]
)
interface UpdatePhoneNumberActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface UpdatePhoneNumberComponentBuilder : ActivityComponentBuilder {
        // Puts the passed activity into the graph so modules can inject it.
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

}
