/*
 * Dagger component that injects SafetyActivity from SafetyModule and DevPreviewDependencies. Its
 * builder must receive both the dependencies instance and the hosting activity before it can
 * build.
 */
package com.cydaza.rider.presentation.safetykit.screen.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.safetykit.screen.SafetyActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Bindings exposed by DevPreviewDependencies are also available to the modules listed here.
 */
@Component(
    modules = [
        SafetyModule::class
    ],
    dependencies = [DevPreviewDependencies::class]
)
interface SafetyActivityComponent : ActivityInjector<SafetyActivity> {

    override fun inject(activity: SafetyActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder<SafetyActivity, DevPreviewDependencies, SafetyActivityComponent> {
        // @BindsInstance puts the passed activity into the graph as AppCompatActivity, not
        // SafetyActivity, so SafetyModule providers can request it under that type.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ComponentBuilder
    }
}
