package meetingpoint

import java.io.Serializable
import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The meeting point of an address stop (the name is the one its caller imports).
 */
@DontObfuscate
data class SafetyNavigationModule(val id: String, val name: String?) : Serializable {
    fun title(): String? = name
}
