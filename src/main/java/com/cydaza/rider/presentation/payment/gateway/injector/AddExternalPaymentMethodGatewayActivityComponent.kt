/*
 * Declares a Dagger component that injects AddExternalPaymentMethodGatewayActivity using
 * GatewayModule and the bindings from ApplicationComponent; the builder must receive both the
 * activity and that dependency before build.
 */
package com.cydaza.rider.presentation.payment.gateway.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [GatewayModule::class]
)
interface AddExternalPaymentMethodGatewayActivityComponent : ActivityInjector<AddExternalPaymentMethodGatewayActivity> {

    override fun inject(instance: AddExternalPaymentMethodGatewayActivity)

    @Component.Builder
    interface Builder :
        ActivityComponentBuilder<AddExternalPaymentMethodGatewayActivity, ApplicationComponent, AddExternalPaymentMethodGatewayActivityComponent> {
        // The activity instance is bound under AppCompatActivity, so GatewayModule providers
        // requesting that type receive this screen's activity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
