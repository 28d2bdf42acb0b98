package slider

/** Slider content that dims the map behind it once it is open past [dimmingThreshold] pixels. */
interface DimmableContent {
    val dimmingThreshold: Int?

    fun shouldDimFully(): Boolean
}
