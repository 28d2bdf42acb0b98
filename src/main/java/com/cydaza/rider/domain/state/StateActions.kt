package com.cydaza.rider.domain.state

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * The actions the rider may take in a journey state.
 */
@DontObfuscate
class StateActions
