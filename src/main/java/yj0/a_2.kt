package yj0

import timber.log.Timber

/**
 * Timber under the shortened name the onboarding SDK logs through: [a] is its forest.
 */
class a_2 {
    companion object {
        @JvmField
        val a = Timber.Forest
    }
}
