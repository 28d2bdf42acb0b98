package com.cydaza.rider.presentation.splash.injector

import androidx.appcompat.app.AppCompatActivity
import components.SplashDependencies
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

@Component(
    modules = [SplashModule::class],
    dependencies = [SplashDependencies::class]
)
interface SplashActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface SplashActivityBuilder : ActivityComponentBuilder {

        // Binds the given activity into this component's graph, so splash module providers can
        // depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
