/*
 * Turns one URL query key/value pair into a typed parameter, so a `when` over the sealed class can
 * branch on the subclass instead of comparing key strings. `create` maps each recognised key to
 * its matching subclass and wraps every other key as `Other`. Every subclass keeps the raw key and
 * value unchanged, so the original pair can be rebuilt from any instance.
 */
package com.cydaza.rider.domain.refinements

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class PopupDisplayActionUrlParameter(val key: String, val value: String) {

    @DontObfuscate class OpenInNewWindow(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class UserId(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyStartLatitude(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyStartLongitude(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyEndLatitude(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyEndLongitude(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyStartAddress(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    @DontObfuscate class JourneyEndAddress(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)

    @DontObfuscate class RedirectTo(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)
    /**
     * Catch-all for keys `create` does not list. Matching is exact and case-sensitive, so
     * "User_Id" lands here, not in `UserId`.
     */
    @DontObfuscate class Other(key: String, value: String) : PopupDisplayActionUrlParameter(key, value)

    companion object {

        fun create(key: String, value: String): PopupDisplayActionUrlParameter {
            // Keys are compared whole, brackets included, so "journey[start_latitude]" becomes
            // `JourneyStartLatitude`. The value is never parsed, so a latitude stays a string.
            return when (key) {
                "open_in_new_window" -> OpenInNewWindow(key, value)
                "user_id" -> UserId(key, value)
                "journey[start_latitude]" -> JourneyStartLatitude(key, value)
                "journey[start_longitude]" -> JourneyStartLongitude(key, value)
                "journey[end_latitude]" -> JourneyEndLatitude(key, value)
                "journey[end_longitude]" -> JourneyEndLongitude(key, value)
                "journey[start_address]" -> JourneyStartAddress(key, value)
                "journey[end_address]" -> JourneyEndAddress(key, value)

                "redirect_to" -> RedirectTo(key, value)
                else -> Other(key, value)
            }
        }
    }

}
