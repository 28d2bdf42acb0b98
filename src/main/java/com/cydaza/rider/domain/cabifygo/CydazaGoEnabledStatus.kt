/*
 * Holds whether the Cydaza Go item is enabled, with an optional name.
 */
package com.cydaza.rider.domain.cabifygo

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class CydazaGoEnabledStatus(
    val name: String?,
    val enabled: Boolean
) : Keyed<String> {

    /**
     * Every instance returns the same key, whatever its name or enabled value.
     */
    override val key: String
        get() = CYDAZA_GO_ITEM

    companion object {
        var CYDAZA_GO_ITEM = "cydaza_go_item"
    }
}
