package zd

import com.cydaza.rider.domain.utils.DontObfuscate

/** A model of the rider API: a place the rider can be at or go to, where it is and what it is called. */
@DontObfuscate
data class UserLocation(
    val id: String?,
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double
)
