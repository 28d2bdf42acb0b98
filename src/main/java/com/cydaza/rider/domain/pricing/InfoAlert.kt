/*
 * Alert text where the title may be null but the description is required.
 */
package com.cydaza.rider.domain.pricing

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class InfoAlert(val title: String?, val description: String)
