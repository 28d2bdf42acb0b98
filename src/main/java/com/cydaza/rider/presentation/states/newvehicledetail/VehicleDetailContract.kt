package com.cydaza.rider.presentation.states.newvehicledetail

import com.cydaza.rider.domain.pricing.InfoAlert

/** What the rider does on the vehicle detail. */
sealed class VehicleDetailIntent {
    object Dismiss : VehicleDetailIntent()
    data class InfoAlertTapped(val alert: InfoAlert) : VehicleDetailIntent()
}

/** What the vehicle detail does once: show an alert, close. */
sealed class VehicleDetailEffect {
    data class ShowInfo(val alert: InfoAlert) : VehicleDetailEffect()
    object Close : VehicleDetailEffect()
}
