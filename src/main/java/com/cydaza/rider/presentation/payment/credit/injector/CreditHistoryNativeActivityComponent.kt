package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for the native credit history screen. It depends on ApplicationComponent and
 * installs CreditHistoryNativeModule.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CreditHistoryNativeModule::class]
)
interface CreditHistoryNativeActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // The activity passed here becomes a binding available to every module in this component.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
