/*
 * A Dagger component that injects the Firebase messaging service. It is built from
 * DevPreviewDependencies, with the Service bound by its Builder. PushModule builds the token
 * getter and saver, the device information sender, two message processors gathered into a
 * Set<MessageProcessor>, a notification metrics manager and the notification centre, mostly from
 * the app context and session provider. The notification centre is held in the companion, so every
 * component built shares one instance.
 */
package com.cydaza.rider.push

import android.app.Service
import com.cydaza.rider.data.device.DeviceApiDefinition
import com.cydaza.rider.data.metrics.MetricsApiDefinition
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import deviceinformation.SendDeviceInformationForAllUsers
import j3.HttpClient
import j3.RestClientBuilder
import kg.Environment
import ln.DevPreviewDependencies
import messageprocessing.GeneralMessageProcessor
import messageprocessing.JourneyMessageProcessor
import messageprocessing.MessageProcessor
import mn.ActivityInjector
import notificationcenter.NotificationCenter
import notificationmetrics.NotificationMetricManager
import pn.ServiceComponentBuilder
import pushtoken.GetPushToken
import savepushtoken.SavePushToken

/**
 * The push service's graph, on the app-level graph (a push or a new token may come with no one
 * signed in).
 */
@Component(dependencies = [DevPreviewDependencies::class], modules = [CydazaFirebaseMessagingServiceComponent.PushModule::class])
interface CydazaFirebaseMessagingServiceComponent : ActivityInjector<CydazaFirebaseMessagingService> {

    override fun inject(activity: CydazaFirebaseMessagingService)

    @Component.Builder
    interface Builder : ServiceComponentBuilder<CydazaFirebaseMessagingService, DevPreviewDependencies, CydazaFirebaseMessagingServiceComponent> {
        // BindsInstance puts the running Service into the graph, so any binding here can ask for
        // it.
        @BindsInstance
        override fun service(service: Service): Builder
    }

    @Module
    class PushModule {
        /**
         * These providers have no scope annotation, so Dagger makes a new instance each time one
         * is requested.
         */
        @Provides
        fun provideGetPushToken(dependencies: DevPreviewDependencies) = GetPushToken(dependencies.context())

        @Provides
        fun provideSavePushToken(dependencies: DevPreviewDependencies) = SavePushToken(dependencies.context())

        /** The device call carries each user's authorization itself. */
        @Provides
        fun provideSendDeviceInformation(dependencies: DevPreviewDependencies, savePushToken: SavePushToken) =
            SendDeviceInformationForAllUsers(
                dependencies.context(),
                dependencies.sessionProvider(),
                savePushToken,
                RestClientBuilder(Environment().baseUrl(), HttpClient()).create(DeviceApiDefinition::class)
            )

        /**
         * IntoSet adds this processor to the Set<MessageProcessor> the graph offers. Another
         * processor needs another IntoSet method like this one.
         */
        @Provides
        @IntoSet
        fun provideJourneyMessageProcessor(dependencies: DevPreviewDependencies): MessageProcessor =
            JourneyMessageProcessor(dependencies.context())

        @Provides
        @IntoSet
        fun provideGeneralMessageProcessor(dependencies: DevPreviewDependencies): MessageProcessor =
            GeneralMessageProcessor(dependencies.context())

        /**
         * Returns the companion's instance instead of constructing one, so every injection and
         * every component share the same centre.
         */
        @Provides
        fun provideNotificationCenter(): NotificationCenter = notificationCenter

        /**
         * Unlike the device client, this client is built with forSession, so metrics calls carry
         * the stored session's authorization.
         */
        @Provides
        fun provideNotificationMetricManager(dependencies: DevPreviewDependencies) = NotificationMetricManager(
            RestClientBuilder.forSession(dependencies.sessionProvider()).create(MetricsApiDefinition::class)
        )

        companion object {
            /** The app's one notification centre. */
            private val notificationCenter = NotificationCenter()
        }
    }
}
