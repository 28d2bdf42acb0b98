package dispatch

import timber.log.Timber

/**
 * Timber under the shortened name the onboarding SDK's camera preview logs through.
 */
object ActionDispatcher {
    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)
}
