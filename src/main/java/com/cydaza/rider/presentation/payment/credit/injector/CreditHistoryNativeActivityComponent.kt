/*
 * Declares a Dagger component that injects CreditHistoryNativeActivity, using
 * CreditHistoryNativeModule together with the bindings exposed by ApplicationComponent, which is
 * supplied to the builder as a dependency.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CreditHistoryNativeModule::class]
)
interface CreditHistoryNativeActivityComponent : ActivityInjector<CreditHistoryNativeActivity> {

    override fun inject(instance: CreditHistoryNativeActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CreditHistoryNativeActivity, ApplicationComponent, CreditHistoryNativeActivityComponent> {
        // Binding the activity as AppCompatActivity makes it available to
        // CreditHistoryNativeModule without referring to the concrete activity class.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
