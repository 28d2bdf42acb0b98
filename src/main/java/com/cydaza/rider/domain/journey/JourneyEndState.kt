/*
 * Lists the possible ways a journey ends, with NONE as its own value.
 */
package com.cydaza.rider.domain.journey

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class JourneyEndState {

    RIDER_CANCEL,
    DRIVER_CANCEL,
    NO_SHOW,
    DROP_OFF,
    NONE
}
