/*
 * Holds one ad campaign's content and an end time, with optional content for a splash screen, the
 * set-address screen and an ongoing journey. Whether it has expired is worked out from the clock
 * each time it is read. Its key is a fixed constant.
 */
package com.cydaza.rider.domain.ads

import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date
import nl.Keyed

@DontObfuscate
data class Advertisement(
        val validUntil: Date,
        val campaignId: String,
        val splash: SplashAd? = null,
        val setAddress: Banner? = null,
        val ongoingJourney: OngoingJourney? = null
) : Keyed<String> {

    /**
     * Every instance returns this same key whatever its campaignId, so the key cannot tell two
     * campaigns apart.
     */
    override val key: String = UNIQUE_IDENTIFIER
    /**
     * The clock is read on each access, and before is strict, so a validUntil equal to now does
     * not count as expired.
     */
    val expired: Boolean get() = validUntil.before(Date())

    @DontObfuscate
    data class SplashAd(
            val trackId: String,
            val imageUrl: String,
            val footerText: String
    )

    /**
     * Images and the action may be absent, but the trackId and the description are always present.
     */
    @DontObfuscate
    data class Banner(
            val trackId: String,
            val imageUrl: String?,
            val logoUrl: String?,
            val description: String,
            val action: Action?
    ) {

        @DontObfuscate
        data class Action(
                val trackId: String,
                val text: String,
                val url: String
        )
    }

    @DontObfuscate
    data class OngoingJourney(
            val banner: Banner?,
            val miniGame: MiniGame?
    ) {

        /**
         * Only the obstacle image is required, and the player image may be absent.
         */
        @DontObfuscate
        data class MiniGame(
                val trackId: String,
                val playerUrl: String?,
                val obstacleUrl: String
        )
    }

    companion object {
        const val UNIQUE_IDENTIFIER = "U"
    }
}
