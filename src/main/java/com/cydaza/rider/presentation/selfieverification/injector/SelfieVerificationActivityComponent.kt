/*
 * Declares the activity-scoped Dagger component that injects SelfieVerificationActivity, combining
 * its two modules with bindings exported by ApplicationComponent, which must be supplied to the
 * builder.
 */
package com.cydaza.rider.presentation.selfieverification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.selfieverification.SelfieVerificationActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
    modules = [
        SelfieVerificationModule::class,
        SelfieVerificationNavigationModule::class
    ],
    dependencies = [
        ApplicationComponent::class
    ]
)
interface SelfieVerificationActivityComponent : ActivityInjector<SelfieVerificationActivity> {

    override fun inject(activity: SelfieVerificationActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SelfieVerificationActivity, ApplicationComponent, SelfieVerificationActivityComponent> {
        // Binds the passed activity into the graph as AppCompatActivity, so module providers can
        // request that type rather than the concrete activity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
