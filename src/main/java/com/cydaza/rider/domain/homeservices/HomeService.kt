/*
 * Holds one service entry with its ID, display text, icon URL, QR-reader flag, selection state,
 * optional popup location and banner, and section header. The nested ID enum maps raw strings to
 * constants.
 */
package com.cydaza.rider.domain.homeservices

import com.cydaza.rider.domain.utils.DontObfuscate
import lj.PopupDisplayLocation
import uh.ServiceBanner

@DontObfuscate
data class HomeService(
        val id: ID,
        val name: String,
        val iconUrl: String,
        val supportsQRReader: Boolean,
        val isSelected: Boolean,
        val popupDisplayLocation: PopupDisplayLocation?,
        val banner: ServiceBanner?,
        val sectionHeader: String
) {

    @DontObfuscate
    enum class ID(val value: String, val selectable: Boolean = true) {

        Car("carsharing"),
        Delivery("delivery"),
        Moped("moped"),
        Hybrid("travel"),
        /**
         * Reservation is the only constant with selectable set to false.
         */
        Reservation("reserve", false),
        Scooter("scooter"),
        Standard("cydaza"),
        Taxi("taxi");

        companion object {

            /**
             * Returns the first constant whose value equals raw exactly, case-sensitive, or null
             * if none matches; "reserve" gives Reservation.
             */
            fun findByValue(raw: String): ID? {

                return ID.values().firstOrNull { it.value == raw }
            }
        }
    }
}
