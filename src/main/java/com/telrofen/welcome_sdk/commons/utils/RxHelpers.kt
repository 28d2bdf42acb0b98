package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome

import io.reactivex.functions.Action as a_2
import io.reactivex.functions.Consumer as f_2
import timber.log.Timber

object RxHelpers {
    @JvmField
    val emptyAction: a_2 = a_2 {
        // do nothing
    }

    @JvmField
    val emptyConsumer = f_2<Any?> {}

    @JvmStatic
    fun errorHandler(onboardingListener: IncodeWelcome.OnboardingListener?): f_2<Throwable> =
        Companion.createErrorHandler(
            onboardingListener
        )

    object Companion {
        fun createErrorHandler(onboardingListener: IncodeWelcome.OnboardingListener?) =
            f_2<Throwable> { throwable -> reportError(onboardingListener, throwable) }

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
