/*
 * Dagger component that injects AdminAuthActivity using ApplicationComponent as its dependency and
 * the bindings from AdminAuthActivityModule and AdminAuthSetupModule.
 */
package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.admin.AdminAuthActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [AdminAuthActivityModule::class, AdminAuthSetupModule::class]
)
interface AdminAuthActivityComponent : ActivityInjector<AdminAuthActivity> {
    @Component.Builder
    interface AdminAuthActivityBuilder : ActivityComponentBuilder<AdminAuthActivity, ApplicationComponent, AdminAuthActivityComponent> {
        /**
         * Binding the activity as AppCompatActivity lets module providers request the generic
         * activity type; the builder returns itself so its calls can be chained.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): AdminAuthActivityBuilder
    }

    override fun inject(activity: AdminAuthActivity)
}
