package com.cydaza.rider.presentation.devpreview.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * The builder must be given a DevPreviewDependencies instance before build() can create this
 * component.
 */
@Component(modules = [DevPreviewModule::class], dependencies = [DevPreviewDependencies::class])
internal interface DevPreviewActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface DevPreviewComponentBuilder : ActivityComponentBuilder {
        // The passed activity becomes injectable as AppCompatActivity anywhere in this component's
        // graph.
        @BindsInstance
        override fun bindActivity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
