/*
 * Holds a product that has only an optional name, which Journey exposes as vehicleName.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class Product(val name: String?)
