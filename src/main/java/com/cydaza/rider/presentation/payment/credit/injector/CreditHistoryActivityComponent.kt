package com.cydaza.rider.presentation.payment.credit.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for credit history. It takes shared bindings from ApplicationComponent and
 * screen bindings from CreditHistoryModule.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CreditHistoryModule::class]
)
interface CreditHistoryActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the supplied AppCompatActivity injectable without a module providing it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
