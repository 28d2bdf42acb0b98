/*
 * The Dagger graph of the WhatsApp OTP broadcast receiver. It is built on DevPreviewDependencies,
 * and its nested module makes the intent processor from the context those dependencies give.
 */
package com.cydaza.rider.authenticator.receiver

import android.content.BroadcastReceiver
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import ln.DevPreviewDependencies
import mn.ActivityInjector
import on.ReceiverComponentBuilder
import otp.ProcessWhatsappOTPIntent

/**
 * The WhatsApp OTP receiver's graph, on the app-level graph (the rider is not signed in yet).
 */
@Component(dependencies = [DevPreviewDependencies::class], modules = [WhatsappOtpReceiverComponent.OtpModule::class])
interface WhatsappOtpReceiverComponent : ActivityInjector<WhatsappOtpReceiver> {

    override fun inject(activity: WhatsappOtpReceiver)

    @Component.Builder
    interface Builder : ReceiverComponentBuilder<WhatsappOtpReceiver, DevPreviewDependencies, WhatsappOtpReceiverComponent> {
        // Binds the receiver into the graph as a plain BroadcastReceiver.
        @BindsInstance
        override fun receiver(receiver: BroadcastReceiver): Builder
    }

    @Module
    class OtpModule {
        /**
         * Not scoped, so each injection gets a new processor.
         */
        @Provides
        fun provideProcessWhatsappOTPIntent(dependencies: DevPreviewDependencies) =
            ProcessWhatsappOTPIntent(dependencies.context())
    }
}
