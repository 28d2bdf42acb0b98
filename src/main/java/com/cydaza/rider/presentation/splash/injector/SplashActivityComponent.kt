/*
 * Dagger component that injects SplashActivity using SplashModule and the bindings provided by
 * SplashDependencies. Its builder, invoked through the shared ActivityComponentBuilder contract,
 * needs the dependencies and the activity instance.
 */
package com.cydaza.rider.presentation.splash.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.splash.SplashActivity
import components.SplashDependencies
import dagger.BindsInstance
import dagger.Component
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    modules = [SplashModule::class],
    dependencies = [SplashDependencies::class]
)
interface SplashActivityComponent : ActivityInjector<SplashActivity> {

    override fun inject(activity: SplashActivity)

    @Component.Builder
    interface SplashActivityBuilder : ActivityComponentBuilder<SplashActivity, SplashDependencies, SplashActivityComponent> {

        // This binds the activity as AppCompatActivity for the module's providers.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): SplashActivityBuilder
    }
}
