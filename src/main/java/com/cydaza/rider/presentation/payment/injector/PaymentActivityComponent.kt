package com.cydaza.rider.presentation.payment.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Payment screen component. SetupSessionModuleBase and PaymentModule are installed together, so
 * their bindings must not clash.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [SetupSessionModuleBase::class, PaymentModule::class]
)
interface PaymentActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Binds the host activity so both installed modules can depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
