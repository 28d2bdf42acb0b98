package zd

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/** A model of the rider API (the server stand-in answers with what it stored): a place the rider saved
 * (home, work, a favourite or another one) or a place found at a position. */
@DontObfuscate
data class UserLocation(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val type: String? = null,
) : Serializable {
    companion object {
        const val HOME = "home"
        const val WORK = "work"
        const val FAVORITE = "favorite"
        const val OTHER = "other"
    }
}
