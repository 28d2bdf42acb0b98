package com.cydaza.rider.presentation.payment.gateway.injector

import activitycomponent.ActivityComponentBuilder
import activitycomponent.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import appcomponent.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

/**
 * Dagger component for adding an external payment method through a gateway. It uses
 * ApplicationComponent plus GatewayModule.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [GatewayModule::class]
)
interface AddExternalPaymentMethodGatewayActivityComponent : ActivityInjector {

    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Exposes the host activity as an injectable binding inside this graph.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
