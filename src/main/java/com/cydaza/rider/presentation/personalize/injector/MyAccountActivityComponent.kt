/*
 * Declares the Dagger component that injects MyAccountActivity from MyAccountModule, taking
 * DevPreviewDependencies rather than ApplicationComponent as its dependency, so only what that
 * type exposes is available beyond the module.
 */
package com.cydaza.rider.presentation.personalize.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.my_account.MyAccountActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import myaccount.MyAccountModule

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [MyAccountModule::class]
)
interface MyAccountActivityComponent : ActivityInjector<MyAccountActivity> {

    override fun inject(instance: MyAccountActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<MyAccountActivity, DevPreviewDependencies, MyAccountActivityComponent> {
        // The activity is bound as AppCompatActivity for MyAccountModule providers that need it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
