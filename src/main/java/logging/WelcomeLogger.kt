package logging

import timber.log.Timber

/**
 * Timber under the name the onboarding SDK's utilities log through: [log] is its forest.
 */
object WelcomeLogger {
    @JvmField
    val log = Timber.Forest
}
