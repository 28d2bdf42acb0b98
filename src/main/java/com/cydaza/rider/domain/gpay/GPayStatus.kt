/*
 * Combines a gateway config with a ready-to-pay flag, and is marked UniqueIdentifiable.
 */
package com.cydaza.rider.domain.gpay

import com.cydaza.rider.domain.repository.UniqueIdentifiable

data class GPayStatus(
    val config: GPayGatewayConfig,
    val readyToPay: Boolean
): UniqueIdentifiable
