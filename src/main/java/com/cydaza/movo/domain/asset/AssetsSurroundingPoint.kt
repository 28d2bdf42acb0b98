/*
 * Pairs a point with the radius around it that is used to request assets.
 */
package com.cydaza.movo.domain.asset

import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class AssetsSurroundingPoint(val point: Point, val radius: Long)
