/*
 * Dagger component that injects AdminNoAuthActivity, drawing on DevPreviewDependencies rather than
 * ApplicationComponent, plus AdminNoAuthActivityModule and AdminNoAuthSetupModule.
 */
package com.cydaza.rider.presentation.admin.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.admin.AdminNoAuthActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [AdminNoAuthActivityModule::class, AdminNoAuthSetupModule::class]
)
interface AdminNoAuthActivityComponent : ActivityInjector<AdminNoAuthActivity> {
    @Component.Builder
    interface AdminNoAuthActivityBuilder : ActivityComponentBuilder<AdminNoAuthActivity, DevPreviewDependencies, AdminNoAuthActivityComponent> {
        /**
         * The activity instance enters the graph typed as AppCompatActivity, so providers in both
         * modules can take it as a parameter.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): AdminNoAuthActivityBuilder
    }

    override fun inject(activity: AdminNoAuthActivity)
}
