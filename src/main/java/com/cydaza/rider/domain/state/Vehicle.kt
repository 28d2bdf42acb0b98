/*
 * Immutable vehicle description; only year and license may be null, every other field is required.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Vehicle(
    val name: String,
    val color: String,
    val year: String?,
    val localizedColor: String,
    val plate: String,
    val license: String?,
    val mapIconURL: String,
    val iconURL: String
)
