package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for the add-credit-code screen. Application-wide bindings come from
 * ApplicationComponent; screen bindings come from AddCreditCodeModule.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AddCreditCodeModule::class]
)
interface AddCreditCodeActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Binds the host activity into the graph so modules can inject it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
