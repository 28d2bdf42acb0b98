/*
 * Declares the Dagger component that injects AsWalletActivity from ApplicationComponent's bindings
 * plus AsWalletModule, built through an ActivityComponentBuilder that binds the activity instance.
 */
package com.cydaza.movo.presentation.aswallet.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.movo.presentation.aswallet.AsWalletActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [
        ApplicationComponent::class
    ],
    modules = [
        AsWalletModule::class
    ]
)
interface AsWalletComponent : ActivityInjector<AsWalletActivity> {

    override fun inject(target: AsWalletActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<AsWalletActivity, ApplicationComponent, AsWalletComponent> {
        // The instance is bound under its declared type AppCompatActivity, so graph members ask
        // for AppCompatActivity, not AsWalletActivity.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
