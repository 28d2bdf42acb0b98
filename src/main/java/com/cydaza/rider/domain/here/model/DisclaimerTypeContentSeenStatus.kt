/*
 * Records a seen flag for a name, and the getter returns that name as the key on every access.
 */
package com.cydaza.rider.domain.here.model

import com.cydaza.rider.domain.utils.DontObfuscate
import nl.Keyed

@DontObfuscate
data class DisclaimerTypeContentSeenStatus(val name: String,
                                   val seen: Boolean) :Keyed<String> {
    override val key: String
        get() = name
}
