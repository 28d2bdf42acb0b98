/*
 * Dagger component that builds the object graph for SupportChatActivity from ApplicationComponent
 * and the two support-chat modules. The builder takes the activity and the parent component, and
 * inject then fills the activity's members.
 */
package com.cydaza.rider.presentation.supportchat.injector

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.supportchat.SupportChatActivity
import dagger.BindsInstance
import dagger.Component
import ln.ApplicationComponent
import mn.ActivityComponentBuilder
import mn.ActivityInjector
import rn.SupportChatConnectionModule

@Component(
    dependencies = [ApplicationComponent::class],
    modules = [
        SupportChatModule::class,
        SupportChatConnectionModule::class
    ]
)
interface SupportChatActivityComponent : ActivityInjector<SupportChatActivity> {

    /**
     * Call this before the activity reads any injected member, because the fields stay unset until
     * then.
     */
    override fun inject(supportChatActivity: SupportChatActivity)

    @Component.Builder
    interface Builder : ActivityComponentBuilder<SupportChatActivity, ApplicationComponent, SupportChatActivityComponent> {

        // Makes the passed activity injectable into SupportChatModule and SupportChatConnectionModule.
        @BindsInstance
        override fun activity(activity: AppCompatActivity): Builder
    }
}
