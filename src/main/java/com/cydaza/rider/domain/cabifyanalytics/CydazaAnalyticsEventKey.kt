/*
 * Wraps an analytics event name and exposes that name as its Keyed key.
 */
package com.cydaza.rider.domain.cabifyanalytics

import com.cydaza.rider.domain.utils.DontObfuscate

import nl.Keyed

@DontObfuscate
data class CydazaAnalyticsEventKey(val name: String) : Keyed<String> {

    override val key = name
}
