package logging

import timber.log.Timber

/**
 * Timber under the shortened name the onboarding SDK logs through: [root] is its forest, the tree that
 * hands each line on to every planted tree.
 */
object ActionDispatcher {
    @JvmField
    val root = Timber.Forest

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun i(t: Throwable, message: String, vararg args: Any?) = Timber.i(t, message, *args)

    @JvmStatic
    fun logDebug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun logError(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun logError(t: Throwable, message: String, vararg args: Any?) = Timber.e(t, message, *args)
}
