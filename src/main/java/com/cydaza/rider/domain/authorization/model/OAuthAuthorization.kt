/*
 * Holds an OAuth token set with its expiry time. From it the class builds the authorization
 * header, masked copies of the tokens for display, and an expiry check.
 */
package com.cydaza.rider.domain.authorization.model

import cn.hoursToMillis

import com.cydaza.rider.domain.utils.DontObfuscate

import java.util.Date

@DontObfuscate
data class OAuthAuthorization(
    val tokenType: String,
    val expiresAt: Date = Date(),
    val accessToken: String,
    val refreshToken: String
) {
    companion object {
        private const val TWENTY_FOUR_HOURS = 24L

        // Replaces the characters between the first four and the last four with '*'.
        fun maskToken(
            token: String
        ): String {
            var textToObfuscate = token

            // Tokens of eight characters or fewer come back unmasked. For example, "abcdefghij"
            // keeps indices 0-3 and 6-9, giving "abcd**ghij".
            if (token.length > 8) {
                val firstPart = 4
                val lastPart = textToObfuscate.length - 4
                val regex = Regex("(.)")

                textToObfuscate = textToObfuscate
                    .substring(firstPart, lastPart)
                    .let { resultSubstring ->
                        token.replaceRange(firstPart, lastPart, regex.replace(resultSubstring, "*"))
                    }
            }
            return textToObfuscate
        }
    }

    /**
     * Token type and access token joined by one space, for example "Bearer xyz".
     */
    val authorizationHeader get() = String.format("%s %s", tokenType, accessToken)

    val obfuscatedAccessToken get() = maskToken(this.accessToken)

    val obfuscatedRefreshToken get() = maskToken(this.refreshToken)

    private fun Date.to24HoursBefore(): Date {
        return Date(time - hoursToMillis(TWENTY_FOUR_HOURS))
    }

    /**
     * True from 24 hours before expiresAt onward, so a token built with the default expiresAt of
     * now reads as expired at once.
     */
    val isExpired
        get() = Date().after(expiresAt.to24HoursBefore())
}
