/*
 * Models a driver's public profile as typed sections, each holding optional text, an icon and a
 * list of items that may carry a badge.
 */
package com.cydaza.rider.domain.driverprofile

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class PublicDriverProfile(
    val driverId: String,
    val sections: List<Section>
): Keyed<String> {

    /**
     * Stored once from driverId at construction rather than computed on each read.
     */
    override val key: String = driverId

    @DontObfuscate
    data class Section(
        val type: String,
        val title: String?,
        val text: String?,
        val icon: String?,
        val items: List<Item>?
    ) {

        @DontObfuscate
        data class Item(
            val title: String?,
            val value: String?,
            val icon: String?,
            val badge: Badge?
        )

        @DontObfuscate
        data class Badge(
            val value: String
        )
    }
}
