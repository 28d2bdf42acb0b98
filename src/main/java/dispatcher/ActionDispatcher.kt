package dispatcher

import timber.log.Timber

/**
 * Timber's debug log under the shortened name the onboarding SDK calls.
 */
object ActionDispatcher {
    @JvmStatic
    fun dispatch(message: String) = Timber.d(message)
}
