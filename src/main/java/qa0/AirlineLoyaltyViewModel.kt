package qa0

/**
 * The default FPS calculator factory under its other name.
 */
typealias AirlineLoyaltyViewModel = DefaultFpsCalculatorFactory
