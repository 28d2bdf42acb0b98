/*
 * Holds a region id, and every instance shares the fixed key `REGION_ID` instead of being keyed by
 * its id.
 */
package com.cydaza.rider.domain.region

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class Region(
        val id: String
) : Keyed<String> {

    companion object {
        val REGION_ID = "current_region_id"
    }

    override val key = REGION_ID

}
