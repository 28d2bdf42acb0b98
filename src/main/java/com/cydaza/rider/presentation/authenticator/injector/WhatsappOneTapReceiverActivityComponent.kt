/*
 * Dagger component that fills WhatsappOneTapReceiverActivity's injected fields from
 * DevPreviewDependencies, the one-tap module and the one-tap navigation module. The builder binds
 * the running activity as an AppCompatActivity before the graph is built. Unlike the authenticator
 * component, it carries no scope annotation.
 */
package com.cydaza.rider.presentation.authenticator.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import dagger.BindsInstance
import dagger.Component
import e70.OneTapModule
import ln.DevPreviewDependencies
import mn.ActivityComponentBuilder
import mn.ActivityInjector

@Component(
    dependencies = [DevPreviewDependencies::class],
    modules = [
        OneTapModule::class,
        OneTapNavigationModule::class
    ]
)
interface WhatsappOneTapReceiverActivityComponent : ActivityInjector<WhatsappOneTapReceiverActivity> {

    @Component.Builder
    interface Builder :
        ActivityComponentBuilder<WhatsappOneTapReceiverActivity, DevPreviewDependencies, WhatsappOneTapReceiverActivityComponent> {
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }

    /**
     * Must be called before the activity reads its injected fields, because they stay
     * uninitialised until then.
     */
    override fun inject(activity: WhatsappOneTapReceiverActivity)
}
