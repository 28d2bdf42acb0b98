package qa0

/**
 * Creates the FPS calculator of a detector.
 */
interface FpsCalculatorFactory {
    fun create(): FpsCalculator
}
