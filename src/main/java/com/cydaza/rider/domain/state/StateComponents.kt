package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Extra parts the server adds to a journey state.
 */
@DontObfuscate
class StateComponents
