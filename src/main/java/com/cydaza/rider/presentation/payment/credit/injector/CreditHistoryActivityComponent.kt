/*
 * Declares a Dagger component that injects CreditHistoryActivity, combining CreditHistoryModule
 * with the bindings ApplicationComponent exposes as a component dependency; the builder receives
 * the activity before build.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CreditHistoryModule::class]
)
interface CreditHistoryActivityComponent : ActivityInjector<CreditHistoryActivity> {

    override fun inject(instance: CreditHistoryActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CreditHistoryActivity, ApplicationComponent, CreditHistoryActivityComponent> {
        // The activity is bound under the AppCompatActivity type, so CreditHistoryModule providers
        // can depend on it that way.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
