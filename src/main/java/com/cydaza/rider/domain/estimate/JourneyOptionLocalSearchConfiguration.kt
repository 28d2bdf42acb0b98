package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

/**
 * Search among a label's own options.
 */
@DontObfuscate
class JourneyOptionLocalSearchConfiguration(val placeholder: JourneyLabelTextWrapper?)
