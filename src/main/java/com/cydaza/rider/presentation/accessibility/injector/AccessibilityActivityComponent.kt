/*
 * Dagger component that fills AccessibilityActivity's @Inject fields. Its builder must be given
 * the DevPreviewDependencies and the activity instance before it can build, and inject then
 * populates the activity passed in.
 */
package com.cydaza.rider.presentation.accessibility.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.accessibility.AccessibilityActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * App-wide bindings come from DevPreviewDependencies; AccessibilityActivityModule adds the
 * activity-level ones.
 */
@Component(dependencies = [DevPreviewDependencies::class], modules = [AccessibilityActivityModule::class])
interface AccessibilityActivityComponent : ActivityInjector<AccessibilityActivity> {
    override fun inject(activity: AccessibilityActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AccessibilityActivity, DevPreviewDependencies, AccessibilityActivityComponent> {
        // The activity is bound as AppCompatActivity, so module providers can request that type
        // rather than the concrete activity class.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
