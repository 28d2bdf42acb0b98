/*
 * Dagger component that injects JourneyNotificationHandlerActivity, taking bindings from
 * JourneyNotificationModule and from a DevPreviewDependencies instance that is handed to the
 * builder.
 */
package com.cydaza.rider.presentation.notification.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.notification.JourneyNotificationHandlerActivity
import dagger.BindsInstance
import dagger.Component
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        JourneyNotificationModule::class
    ]
)
internal interface JourneyNotificationHandlerActivityComponent : ActivityInjector<JourneyNotificationHandlerActivity> {

    override fun inject(activity: JourneyNotificationHandlerActivity)

    @Component.Builder
    interface ComponentBuilder :
        ActivityComponentBuilder<JourneyNotificationHandlerActivity, DevPreviewDependencies, JourneyNotificationHandlerActivityComponent> {
        // Puts the activity given to the builder into the graph as an AppCompatActivity, so module
        // providers can ask for it; Dagger refuses to build until it has been set.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): ComponentBuilder
    }
}
