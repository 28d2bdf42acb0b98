package be

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * A model of the rider API (the server stand-in answers with what it stored): a meeting point's name
 * and the steps that lead the rider to it.
 */
@DontObfuscate
data class MeetingPointInstructions(val name: String, val instructions: List<String>)
