/*
 * Declares a Dagger component that injects AddCreditCodeActivity from AddCreditCodeModule's
 * bindings plus whatever ApplicationComponent exposes as a dependency; the builder takes the
 * activity, and inject fills its fields.
 */
package com.cydaza.rider.presentation.payment.credit.injector

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AddCreditCodeModule::class]
)
interface AddCreditCodeActivityComponent : ActivityInjector<AddCreditCodeActivity> {

    override fun inject(instance: AddCreditCodeActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AddCreditCodeActivity, ApplicationComponent, AddCreditCodeActivityComponent> {
        // @BindsInstance puts the passed activity into the graph as AppCompatActivity, so module
        // bindings ask for that supertype, not the concrete activity class.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
