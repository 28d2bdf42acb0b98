package logging

import timber.log.Timber

/**
 * Timber under the name the onboarding SDK's JSON utilities log through.
 */
object ActionDispatcher {
    @JvmStatic
    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }
}
