package com.cydaza.rider.presentation.admin.hostspanel.injector

import androidx.appcompat.app.AppCompatActivity
import components.DevPreviewDependencies
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Built on DevPreviewDependencies, not ApplicationComponent, so only bindings exposed there, plus
 * both listed modules, can be injected.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [HostsActivityModule::class, HostsSetupModule::class]
)
interface HostsActivityComponent : ActivityInjector {
    @Component.Builder
    interface HostsActivityBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
