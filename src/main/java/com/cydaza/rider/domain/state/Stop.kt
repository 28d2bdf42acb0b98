/*
 * Holds one stop, deriving a display label and type flags once at construction.
 */
package com.cydaza.rider.domain.state

import bn.MeetingPoint
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.utils.DontObfuscate
import java.util.Date

@DontObfuscate
data class Stop(
    val name: String?,
    val address: String?,
    val point: Point,
    val hitAt: Date?,
    val eta: Int?,
    val type: String?,
    val route: List<Pair<Double, Double>>?,
    val meetingPoint: MeetingPoint? = null,
    val thumbnail: String?,
    val fullScreenImage: String?
) {
    /**
     * Label falls through meeting point title, name, address, then empty string if all are null.
     */
    val nameOrAddress = meetingPoint?.title ?: name ?: address ?: ""

    /**
     * Exact, case-sensitive match; a null type leaves every flag false.
     */
    val isPickUp = type == "pick_up"
    val isDropOff = type == "drop_off"
    val isDriverStop = type == "drop_off_previous_journey"
    val isStop = type == "stop"
}
