/*
 * Declares a Dagger component that injects MyConsumptionActivity, using bindings from
 * ApplicationComponent and MyConsumptionModule. Its builder must be given the activity instance
 * before the component can be built.
 */
package com.cydaza.rider.presentation.consumption.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [MyConsumptionModule::class],
)
interface MyConsumptionActivityComponent : ActivityInjector<MyConsumptionActivity> {
    override fun inject(activity: MyConsumptionActivity)

    @Component.Builder
    interface ConsumptionActivityComponentBuilder : ActivityComponentBuilder<MyConsumptionActivity, ApplicationComponent, MyConsumptionActivityComponent> {
        // Binds the supplied activity into the graph as AppCompatActivity, so MyConsumptionModule
        // providers can ask for it by that type.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ConsumptionActivityComponentBuilder
    }
}
