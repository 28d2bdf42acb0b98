package com.cydaza.rider.presentation.deprecation.injector

import androidx.appcompat.app.AppCompatActivity

import dagger.BindsInstance
import dagger.Component

import dependencies.DevPreviewDependencies

import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Built on DevPreviewDependencies plus DeprecationActivityModule.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [DeprecationActivityModule::class]
)
interface DeprecationActivityComponent : ActivityInjector {
    override fun inject(instance: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // Makes the activity given to the builder available to the module's bindings.
        @BindsInstance
        override fun activity(owner: AppCompatActivity): ActivityComponentBuilder
    }
}
