/*
 * Dagger component that injects DeprecationActivity with bindings from DevPreviewDependencies and
 * DeprecationActivityModule. Its builder binds the hosting activity as an AppCompatActivity
 * instance, so code in the graph can ask for it directly.
 */
package com.cydaza.rider.presentation.deprecation.injector

import androidx.appcompat.app.AppCompatActivity

import com.cydaza.rider.presentation.deprecation.DeprecationActivity

import dagger.BindsInstance
import dagger.Component

import ln.DevPreviewDependencies

import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [DeprecationActivityModule::class]
)
interface DeprecationActivityComponent : ActivityInjector<DeprecationActivity> {
    override fun inject(instance: DeprecationActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<DeprecationActivity, DevPreviewDependencies, DeprecationActivityComponent> {
        @BindsInstance
        override fun activity(owner: AppCompatActivity): Builder
    }
}
