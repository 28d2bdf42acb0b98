/*
 * Wraps one rating value, held as a String rather than a number.
 */
package com.cydaza.rider.domain.previousjourneys

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class PreviousJourneyRating(val value: String)
