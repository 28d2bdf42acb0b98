package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import components.DevPreviewDependencies
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Built on DevPreviewDependencies, not ApplicationComponent, so only bindings exposed there, plus
 * the two listed modules, can be injected.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [AdminNoAuthActivityModule::class, AdminNoAuthSetupModule::class]
)
interface AdminNoAuthActivityComponent : ActivityInjector {
    @Component.Builder
    interface AdminNoAuthActivityBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
