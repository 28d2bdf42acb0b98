package com.cydaza.movo.domain.regions

import com.cydaza.rider.domain.utils.DontObfuscate
import keyed.Keyed

@DontObfuscate
data class ASRegion(
    val id: String,
    val center: ASPoint,
    val areas: List<ASArea>
) : Keyed<String> {

    private val isSimple: Boolean
        get() = areas.size == 1

    // The first area is the outer polygon; any further areas are holes in it.
    val polygon: ASArea
        get() = areas.first()

    /**
     * Three areas give two holes. An empty list also yields no holes, but polygon then throws.
     */
    val holes: List<ASArea>
        get() = if (isSimple) emptyList() else areas.drop(1)

    override fun getKey() = id
}
