/*
 * Groups a region's areas and center point under a string id, which also serves as its key.
 */
package com.cydaza.movo.domain.regions

import app.core.main.domain.model.Keyed
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class MovoRegion(val id: String, val center: MovoPoint, val areas: List<MovoArea>) :
    Keyed<String> {

    override val key: String
        get() = id
}
