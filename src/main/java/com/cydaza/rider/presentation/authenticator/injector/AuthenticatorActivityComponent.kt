package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        AuthenticatorActivityModule::class,
        AuthenticatorNavigationModule::class
    ]
)
/**
 * Activity-scoped injector that takes its other bindings from DevPreviewDependencies.
 */
interface AuthenticatorActivityComponent : ActivityInjector {

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        /**
         * Binding the instance lets these modules inject the activity handed to the builder.
         */
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }

    override fun inject(app: AppCompatActivity)
}
