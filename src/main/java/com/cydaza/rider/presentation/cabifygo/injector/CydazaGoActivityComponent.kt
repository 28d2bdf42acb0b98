/*
 * Builds the subscription screen's graph from the application component and
 * CydazaGoActivityModule, and injects CydazaGoActivity.
 */
package com.cydaza.rider.presentation.cabifygo.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.cabifygo.CydazaGoActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/** The subscription programme's component, on the signed-in rider's graph. */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [CydazaGoActivityModule::class]
)
interface CydazaGoActivityComponent : ActivityInjector<CydazaGoActivity> {

    override fun inject(activity: CydazaGoActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<CydazaGoActivity, ApplicationComponent, CydazaGoActivityComponent> {

        // The activity bound here is what the module's view state loader receives as
        // AppCompatActivity and casts back.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
