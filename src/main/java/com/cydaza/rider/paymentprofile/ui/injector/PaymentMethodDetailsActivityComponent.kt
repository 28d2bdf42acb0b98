/*
 * Dagger component that injects PaymentMethodDetailsActivity. It takes its dependencies from
 * ApplicationComponent and gets the repository and selection from PaymentProfileDataModule.
 */
package com.cydaza.rider.paymentprofile.ui.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.paymentprofile.ui.pmdetails.PaymentMethodDetailsActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Built on the signed-in user's graph.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [PaymentProfileDataModule::class])
interface PaymentMethodDetailsActivityComponent : ActivityInjector<PaymentMethodDetailsActivity> {

    override fun inject(activity: PaymentMethodDetailsActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PaymentMethodDetailsActivity, ApplicationComponent, PaymentMethodDetailsActivityComponent> {
        // @BindsInstance makes the passed activity the graph's AppCompatActivity.
        // provideRestClientBuilder needs that activity to reach the stored session.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
