package com.cydaza.rider.presentation.notification.injector

import androidx.appcompat.app.AppCompatActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

/**
 * Dagger component for the journey notification handler. The DevPreviewDependencies instance must
 * be supplied before build.
 */
@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        JourneyNotificationModule::class
    ]
)
interface JourneyNotificationHandlerActivityComponent : ActivityInjector {

    override fun inject(activity: AppCompatActivity)

    @Component.Builder
    interface ComponentBuilder : ActivityComponentBuilder {
        // Binds the passed activity as AppCompatActivity, so modules can inject it directly.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ActivityComponentBuilder
    }
}
