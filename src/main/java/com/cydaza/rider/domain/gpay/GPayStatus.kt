package com.cydaza.rider.domain.gpay

import com.cydaza.rider.domain.repository.UniqueIdentifiable
import com.cydaza.rider.domain.gpay.GPayGatewayConfig as AirlineLoyaltyViewModel

/**
 * Data class equality compares both config and readyToPay.
 */
data class GPayStatus(
    val config: AirlineLoyaltyViewModel,
    val readyToPay: Boolean
): UniqueIdentifiable
