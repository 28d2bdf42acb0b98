/*
 * Describes one safety home entry with display fields, an optional target URL and optional nested
 * details, and is keyed by its id.
 */
package com.cydaza.rider.domain.safety

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class SafetyHomeInfoItem(
        val id: String,
        val type: String,
        val image: String,
        val title: String,
        val subtitle: String,
        val color: String,
        val targetUrl: String?,
        val details: SafetyHomeInfoItemDetails?
) : Keyed<String> {
    override val key: String
        get() = id

}
