/*
 * Payment settings for an estimated vehicle, holding only an optional GPayGatewayConfig.
 */
package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.gpay.GPayGatewayConfig
import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class EstimatedVehiclePaymentConfig(
    val gPayConfig: GPayGatewayConfig?
)
