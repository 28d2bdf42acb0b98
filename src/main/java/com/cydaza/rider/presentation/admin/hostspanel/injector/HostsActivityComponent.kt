/*
 * Dagger component that injects HostsActivity from DevPreviewDependencies plus HostsActivityModule
 * and HostsSetupModule; its builder binds the activity instance as an AppCompatActivity.
 */
package com.cydaza.rider.presentation.admin.hostspanel.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.admin.hostspanel.activity.HostsActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import qualifiers.ActivityScope

@ActivityScope
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [HostsActivityModule::class, HostsSetupModule::class]
)
interface HostsActivityComponent : ActivityInjector<HostsActivity> {
    @Component.Builder
    interface HostsActivityBuilder : ActivityComponentBuilder<HostsActivity, DevPreviewDependencies, HostsActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): HostsActivityBuilder
    }

    override fun inject(activity: HostsActivity)
}
