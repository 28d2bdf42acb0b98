/*
 * Holds the text of a more-info entry and the deeplink it points to.
 */
package com.cydaza.rider.domain.here.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class DisclaimerMoreInfo(val text: String,
                      val deeplink: String)
