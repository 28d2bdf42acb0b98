package meetingpoint

import java.io.Serializable
import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The meeting point of an address stop.
 */
@DontObfuscate
data class StopMeetingPoint(val id: String, val name: String?) : Serializable {
    fun title(): String? = name
}
