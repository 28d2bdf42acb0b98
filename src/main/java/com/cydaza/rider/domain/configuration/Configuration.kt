/*
 * Wraps mobile data in a configuration whose key is always the same constant, so every instance
 * shares one key.
 */
package com.cydaza.rider.domain.configuration

import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class Configuration(
    val mobileData: MobileData
) : Keyed<String> {

    companion object {
        const val UNIQUE_IDENTIFIER = "U"
    }

    override val key: String
        get() = UNIQUE_IDENTIFIER
}
