/*
 * Groups the gateway name, gateway merchant id and merchant name as three plain strings.
 */
package com.cydaza.rider.domain.gpay

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class GPayGatewayConfig(
    val gateway: String,
    val gatewayMerchantId: String,
    val merchantName: String
)
