package qa0

/**
 * A new [FpsCalculator] over the last ten frames for each detector.
 */
class DefaultFpsCalculatorFactory : FpsCalculatorFactory {
    override fun create(): FpsCalculator = FpsCalculator()
}
