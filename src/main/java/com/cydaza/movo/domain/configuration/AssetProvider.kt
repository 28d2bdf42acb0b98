/*
 * Maps a provider name string to one of three known provider objects, wrapping any other value,
 * including null, as Unknown.
 */
package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
sealed class AssetProvider(val name: String) {

    @DontObfuscate
    data class Unknown(val rawValue: String) : AssetProvider(rawValue)

    @DontObfuscate
    object Movo : AssetProvider("movo")

    @DontObfuscate
    object Cooltra : AssetProvider("cooltra")

    @DontObfuscate
    object Wible : AssetProvider("wible")

    companion object {

        /**
         * Matching is exact and case-sensitive, so "Movo" yields Unknown("Movo"), and null yields
         * Unknown with an empty rawValue.
         */
        fun fromName(name: String?): AssetProvider =
            when (name) {
                Movo.name -> Movo
                Cooltra.name -> Cooltra
                Wible.name -> Wible
                else -> Unknown(name.orEmpty())
            }

    }

}
