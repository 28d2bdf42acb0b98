package com.cydaza.rider.presentation.accessibility.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponent
import mn.ActivityComponentBuilder

/**
 * App-wide bindings come from ApplicationComponent; AccessibilityActivityModule adds the
 * activity-level ones.
 */
@Component(dependencies = [ApplicationComponent::class], modules = [AccessibilityActivityModule::class])
interface AccessibilityActivityComponent : ActivityComponent {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Puts the activity instance into the graph so modules can depend on AppCompatActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
