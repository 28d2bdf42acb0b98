/*
 * Dagger component that injects NotificationPermissionActivity using NotificationPermissionModule
 * and bindings exported by ApplicationComponent; the builder binds the activity instance as
 * AppCompatActivity, so modules see that type rather than the concrete activity.
 */
package com.cydaza.rider.permission.notification

import mn.ActivityComponentBuilder
import mn.ActivityInjector
import androidx.appcompat.app.AppCompatActivity
import ln.ApplicationComponent
import dagger.BindsInstance
import dagger.Component

@Component(
    modules = [NotificationPermissionModule::class],
    dependencies = [ApplicationComponent::class],
)
interface NotificationPermissionActivityComponent : ActivityInjector<NotificationPermissionActivity> {

    override fun inject(activity: NotificationPermissionActivity)

    @Component.Builder
    interface Builder :
        ActivityComponentBuilder<NotificationPermissionActivity, ApplicationComponent, NotificationPermissionActivityComponent> {

        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
