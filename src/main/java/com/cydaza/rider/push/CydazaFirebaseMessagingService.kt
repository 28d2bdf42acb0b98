/*
 * Receives Firebase Cloud Messaging callbacks and handles two things: incoming messages and new
 * push tokens. Each incoming message goes to the injected MessageProcessor set, and only the first
 * processor that handles it has its metric tracked. A new token starts a chain: the token is read
 * through GetPushToken, a PushTokenReceived event is posted, the token is saved with
 * SavePushToken, and then device information is sent for all users. Injection happens in onCreate,
 * before any callback uses the lateinit fields. The Rx subscriptions are handed to
 * addToDisposables instead of being held by the service.
 */
package com.cydaza.rider.push

import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.analytics.Installation
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import deviceinformation.SendDeviceInformationForAllUsers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import logging.logger
import messageprocessing.MessageProcessor
import notificationcenter.NotificationCenter
import notificationcenter.NotificationCenterEvent
import notificationmetrics.NotificationMetricManager
import option.NoValue
import option.OptionalValue
import option.SomeValue
import pushtoken.GetPushToken
import rxdisposables.addToDisposables
import savepushtoken.SavePushToken

class CydazaFirebaseMessagingService: FirebaseMessagingService() {

    @Inject
    lateinit var getPushToken: GetPushToken

    @Inject
    lateinit var savePushToken: SavePushToken

    @Inject
    lateinit var sendDeviceInformationForAllUsers: SendDeviceInformationForAllUsers

    @Inject
    lateinit var messageProcessors: Set<@JvmSuppressWildcards MessageProcessor>

    @Inject
    lateinit var notificationCenter: NotificationCenter

    @Inject
    lateinit var notificationMetricManager: NotificationMetricManager

    override fun onCreate() {
        // This must run before super.onCreate and before any message or token callback. Otherwise
        // a lateinit field read would throw UninitializedPropertyAccessException.
        RiderApplication.inject(this)
        super.onCreate()
    }

    /**
     * Processors are tried in ascending [MessageProcessor] priority.
     * The first one that handles the message is tracked and stops the iteration.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // The set is sorted again for every message, and sortedWith keeps the set's order for
        // equal priorities. For example, priorities 2, 0, 1 are tried in the order 0, 1, 2. If no
        // processor returns true, no metric is tracked.
        for (processor in messageProcessors.sortedWith(PriorityComparator())) {
            if (processor.process(message)) {
                notificationMetricManager.track(processor.metric())
                break
            }
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)

        // The token argument is not used. The token is fetched again, and an empty result stops
        // the chain inside handleTokenOption.
        getPushToken.execute()
            .subscribeBy(
                onError = { logTokenError(it) },
                onSuccess = { handleTokenOption(it) }
            )
            .addToDisposables()
    }

    /**
     * This is public so the file-level handleTokenOption extension can call it. Device information
     * is sent only after the save succeeds. A failure in either step ends in logRefreshTokenError.
     */
    fun registerToken(token: String) {
        savePushToken
            .save(token)
            .flatMap { sendDeviceInfo(it) }
            .subscribeBy(
                onError = { logRefreshTokenError(it) },
                onComplete = { logTokenRefreshed() }
            )
            .addToDisposables()
    }

    /**
     * Orders processors by priority() alone, with lower values first.
     */
    private class PriorityComparator : Comparator<MessageProcessor> {
        override fun compare(o1: MessageProcessor, o2: MessageProcessor): Int {
            return compareValues(o1.priority(), o2.priority())
        }
    }
}

/**
 * NoValue does nothing. SomeValue logs the token and posts the event before registration starts.
 */
private fun CydazaFirebaseMessagingService.handleTokenOption(tokenOption: OptionalValue<String>) {
    when (tokenOption) {
        is NoValue -> Unit
        is SomeValue -> {
            val pushToken = tokenOption.value
            logger.debug { pushTokenMessage(pushToken) }
            notificationCenter.post(NotificationCenterEvent.PushTokenReceived(pushToken))
            registerToken(pushToken)
        }
    }
}

/**
 * The installation argument is ignored, because the send always covers all users.
 */
private fun CydazaFirebaseMessagingService.sendDeviceInfo(installation: Installation) =
    sendDeviceInformationForAllUsers.execute()

/**
 * These build log text only when the logger lambdas that call them run.
 */
private fun pushTokenMessage(pushToken: String) = "Push token $pushToken"
private fun tokenErrorMessage() = "Error getting push token"
private fun refreshTokenErrorMessage() = "Error refreshing push token"
private fun tokenRefreshedMessage() = "Push token refreshed for all users"

private fun CydazaFirebaseMessagingService.logTokenError(error: Throwable) {
    logger.error(error) { tokenErrorMessage() }
}

private fun CydazaFirebaseMessagingService.logRefreshTokenError(error: Throwable) {
    logger.error(error) { refreshTokenErrorMessage() }
}

private fun CydazaFirebaseMessagingService.logTokenRefreshed() {
    logger.debug { tokenRefreshedMessage() }
}
