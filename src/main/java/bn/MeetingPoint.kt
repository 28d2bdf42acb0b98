package bn

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The meeting point of a journey-state stop.
 */
@DontObfuscate
data class MeetingPoint(val id: String, val title: String?)
