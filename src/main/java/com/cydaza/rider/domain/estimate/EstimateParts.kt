package com.cydaza.rider.domain.estimate

import com.cydaza.rider.domain.utils.DontObfuscate

/** A tag shown on an estimated product. */
@DontObfuscate
class Tag(val text: String?)

/** An extra the rider can add to an estimation. */
@DontObfuscate
class Topping(val id: String, val name: String?)

/** A vehicle type offered in a journey estimation. */
@DontObfuscate
class EstimatedVehicleType(val id: String, val name: String?)

/** An action the rider must complete before a journey is estimated or created. */
@DontObfuscate
class JourneyEstimationAction(val name: String)

/** An asset-sharing alternative offered with an estimation. */
@DontObfuscate
class JourneyEstimationASAlternative
