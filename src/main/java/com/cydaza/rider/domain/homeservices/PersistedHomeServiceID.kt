/*
 * Wraps a possibly null service id string stored under one fixed key.
 */
package com.cydaza.rider.domain.homeservices

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class PersistedHomeServiceID(val id: String?) : Keyed<String> {

    override val key = "PersistedHomeServiceKey"
}
