/*
 * Supplies shared RxJava callbacks: an Action and a Consumer that do nothing, and an error
 * Consumer. The error Consumer passes a Throwable to an optional onboarding listener and then logs
 * it through Timber. errorHandler only hands off to the nested Companion object, which builds that
 * Consumer.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import timber.log.Timber

object RxHelpers {
    @JvmField
    val emptyAction: Action = Action {
        // do nothing
    }

    @JvmField
    val emptyConsumer = Consumer<Any?> {}

    @JvmStatic
    fun errorHandler(onboardingListener: IncodeWelcome.OnboardingListener?): Consumer<Throwable> =
        Companion.createErrorHandler(
            onboardingListener
        )

    object Companion {
        fun createErrorHandler(onboardingListener: IncodeWelcome.OnboardingListener?) =
            Consumer<Throwable> { throwable -> reportError(onboardingListener, throwable) }

        // The listener is told before the error is logged; with a null listener the error is only
        // logged.
        private fun reportError(onboardingListener: IncodeWelcome.OnboardingListener?, throwable: Throwable) {
            if (null != onboardingListener) {
                onboardingListener.onError(
                    throwable
                )
            }
            Timber.e(
                throwable
            )
        }
    }
}
