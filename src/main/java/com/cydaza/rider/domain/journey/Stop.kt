/*
 * Models one stop of a journey and derives its display text from the address fields. address1
 * joins street and number, or else falls back to the city and then the country. title prefers a
 * non-blank meeting point title, then a non-blank name, then address1. subtitle adds the city to
 * address1 unless title already equals address1, in which case it shows only the city.
 */
package com.cydaza.rider.domain.journey

import meetingpoint.StopMeetingPoint
import tuple.Pair2

import com.cydaza.rider.domain.contact.Contact
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.domain.here.model.Disclaimer
import com.cydaza.rider.domain.utils.DontObfuscate

import java.io.Serializable
import java.util.Date


@DontObfuscate
data class Stop(
    val name: String?,
    val address: String,
    val number: String?,
    val city: String,
    val country: String,
    val instructions: String?,
    val point: Point,
    val postalCode: String? = null,
    val locationId: String? = null,
    val isPrivate: Boolean?,
    val isReadOnly: Boolean?,
    val contact: Contact? = null,
    val hitAt: Date? = null,
    val disclaimer: Disclaimer? = null,
    val type: Type = Type.NONE,
    val changedDuringJourney: Boolean = false,
    val route: List<Pair2<Double, Double>>? = null,
    val meetingPoint: StopMeetingPoint? = null,
) : Serializable {

    @DontObfuscate
    enum class Type(val value: String) {
        PICK_UP("pick_up"),
        DROP_OFF("drop_off"),
        INTERMEDIATE("stop"),
        NONE("none");


        companion object {
            /**
             * Null or unknown strings map to NONE, so "stop" gives INTERMEDIATE and "x" gives
             * NONE.
             */
            fun fromValue(value: String?) = Type.entries.firstOrNull { it.value == value } ?: NONE
        }
    }

    /**
     * For example, "Main St" with number "5" gives "Main St, 5", while a blank address with city
     * "Rome" gives "Rome".
     */
    val address1: String
        get() = if (address.isNotBlank() && !number.isNullOrBlank()) {
            "$address, ${number}"
        } else {
            if (address.isNotBlank()) address else if (city.isNotBlank()) city else country
        }

    val subtitle: String
        get() = if (title != address1) {
            // The address1 != city check avoids "Rome, Rome" when address1 has already fallen back
            // to the city.
            if (address1.isNotBlank() && city.isNotBlank() && address1 != city) {
                "$address1, $city"
            } else {
                address1.ifBlank { if (city.isNotBlank()) city else "" }
            }
        } else {
            city
        }

    // Meeting point title first, then the stop's name, then its address.
    val title: String get() = meetingPoint?.title()?.takeIf { it.isNotBlank() } ?: name?.takeIf { it.isNotBlank() } ?: address1

    /**
     * A location id counts even when it is blank; only null fails.
     */
    val isSpecialLocation get() = !name.isNullOrBlank() && locationId != null
}
