/*
 * Dagger component that builds the permission screen graph from PermissionPresenterModule and
 * CoreComponentModule; its builder takes the activity instance, and DevPreviewDependencies
 * supplies the bindings it depends on.
 */
package com.cydaza.rider.permission

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.profile.injector.CoreComponentModule
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [PermissionPresenterModule::class, CoreComponentModule::class],
    dependencies = [DevPreviewDependencies::class],
)
/**
 * Injects into the activity passed to the builder, drawing shared bindings from
 * DevPreviewDependencies.
 */
interface PermissionRequesterActivityComponent : ActivityInjector<PermissionRequesterActivity> {

    override fun inject(activity: PermissionRequesterActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<PermissionRequesterActivity, DevPreviewDependencies, PermissionRequesterActivityComponent> {

        // Bound as AppCompatActivity, so modules must request that type rather than the concrete
        // activity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
