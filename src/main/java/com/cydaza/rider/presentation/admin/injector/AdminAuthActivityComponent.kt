package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import components.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * Built on ApplicationComponent; the two listed modules supply the admin auth bindings on top of
 * what that component exposes.
 */
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AdminAuthActivityModule::class, AdminAuthSetupModule::class]
)
interface AdminAuthActivityComponent : ActivityInjector {
    @Component.Builder
    interface AdminAuthActivityBuilder : ActivityComponentBuilder {
        @BindsInstance
        override fun builder(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(activity: AppCompatActivity)
}
