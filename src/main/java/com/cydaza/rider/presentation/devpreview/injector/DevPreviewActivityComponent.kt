/*
 * Declares the Dagger component that injects DevPreviewActivity, drawing its bindings from
 * DevPreviewModule and from a DevPreviewDependencies instance that must be handed to the builder.
 */
package com.cydaza.rider.presentation.devpreview.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.devpreview.DevPreviewActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(modules = [DevPreviewModule::class], dependencies = [DevPreviewDependencies::class])
internal interface DevPreviewActivityComponent : ActivityInjector<DevPreviewActivity> {
    override fun inject(activity: DevPreviewActivity)

    @Component.Builder
    interface DevPreviewComponentBuilder :
        ActivityComponentBuilder<DevPreviewActivity, DevPreviewDependencies, DevPreviewActivityComponent> {
        // BindsInstance puts the activity passed here into the graph as an AppCompatActivity, so
        // module bindings can take it as a parameter.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): DevPreviewComponentBuilder
    }
}
