/*
 * Holds a polygon of points with an exclude flag; included is always its opposite.
 */
package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class ASArea(
    val exclude: Boolean,
    val polygon: List<ASPoint>
) {
    val included: Boolean = !exclude
}
