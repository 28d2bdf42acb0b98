/*
 * Holds one flag marking that the driver will not pick up.
 */
package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class GovernanceState(
    val driverNotGoingToPickUp: Boolean
)
