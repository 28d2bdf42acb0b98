package com.cydaza.rider.domain.gpay

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import si.AirlineLoyaltyViewModel

/**
 * Data class equality compares both config and readyToPay.
 */
data class GPayStatus(
    val config: AirlineLoyaltyViewModel,
    val readyToPay: Boolean
): UniqueIdentifiable
