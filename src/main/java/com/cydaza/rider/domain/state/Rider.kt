package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate
import java.io.Serializable

/**
 * The rider of a journey; no id when the journey is for a guest.
 */
@DontObfuscate
data class Rider(val id: String?, val name: String?) : Serializable
