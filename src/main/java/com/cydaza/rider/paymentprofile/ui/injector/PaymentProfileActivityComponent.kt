/*
 * Dagger component that injects PaymentProfileActivity from ApplicationComponent and two modules.
 * The data module supplies the repository, and PaymentProfileModule adds the view model map entry.
 */
package com.cydaza.rider.paymentprofile.ui.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.paymentprofile.ui.paymentprofile.PaymentProfileActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Built on the signed-in user's graph.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [PaymentProfileDataModule::class, PaymentProfileModule::class])
interface PaymentProfileActivityComponent : ActivityInjector<PaymentProfileActivity> {

    override fun inject(activity: PaymentProfileActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PaymentProfileActivity, ApplicationComponent, PaymentProfileActivityComponent> {
        // The activity bound here serves both the session lookup for REST calls and the navigator
        // that PaymentProfileModule builds.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
