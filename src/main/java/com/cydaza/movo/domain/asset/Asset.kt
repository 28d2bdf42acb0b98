/*
 * Immutable domain model of one shareable asset: its identity, type, provider, helmets, range,
 * battery, location and operating status. autonomy, distance and eta are nullable, so consumers
 * must handle their absence.
 */
package com.cydaza.movo.domain.asset

import com.cydaza.movo.domain.configuration.AssetProvider
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate

import assets.AssetType

@DontObfuscate
data class Asset(
    val id: String,
    val name: String,
    val type: AssetType,
    val provider: AssetProvider,
    val numberHelmets: Int,
    val range: Double,
    val batteryLevel: Float,
    val autonomy: Float?,
    val loc: Point,
    val distance: Int?,
    val outsideOfOperationArea: Boolean,
    val eta: Long?,
)
