package math

/**
 * A plane angle, held in radians.
 */
class Angle(val radians: Double)
