/*
 * Describes one disclaimer, which always has a title and a type, with an optional description,
 * icon URL and more-info entry.
 */
package com.cydaza.rider.domain.here.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Disclaimer(val title: String,
                      val description: String?,
                      val iconUrl: String?,
                      val type: DisclaimerType,
                      val disclaimerMoreInfo: DisclaimerMoreInfo?,
                      )
