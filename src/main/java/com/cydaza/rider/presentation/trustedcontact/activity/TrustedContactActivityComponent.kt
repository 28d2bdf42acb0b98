package com.cydaza.rider.presentation.trustedcontact.activity

import androidx.appcompat.app.AppCompatActivity
import application.ApplicationComponent
import dagger.BindsInstance
import dagger.Component
import injection.ActivityComponentBuilder
import injection.ActivityInjector

/**
 * ApplicationComponent supplies the app-wide bindings, and TrustedContactModule adds this screen's
 * bindings.
 */
@Component(
    modules = [TrustedContactModule::class],
    dependencies = [ApplicationComponent::class]
)
interface TrustedContactActivityComponent : ActivityInjector {
    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder {
        // This binds the activity instance into the graph so module bindings can depend on it.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
