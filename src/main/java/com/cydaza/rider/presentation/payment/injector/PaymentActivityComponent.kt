/*
 * Declares the Dagger component that injects PaymentActivity, drawing on ApplicationComponent's
 * exposed bindings and the two installed modules, with the activity bound through the builder.
 */
package com.cydaza.rider.presentation.payment.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import qualifiers.ActivityScope

/**
 * Payment screen component. CreditCardModule and PaymentModule are installed together, so
 * their bindings must not clash.
 */
@ActivityScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CreditCardModule::class, PaymentModule::class]
)
interface PaymentActivityComponent : ActivityInjector<PaymentActivity> {

    override fun inject(instance: PaymentActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PaymentActivity, ApplicationComponent, PaymentActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
