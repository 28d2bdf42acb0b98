package app.core.movo.presentation.slider.content

import slider.SlideUpFragment

/** How the map moves up under a slider's content. */
sealed class MapOffsetMode {
    class Fixed(val offset: Int) : MapOffsetMode()
    class Capped(val offset: Int) : MapOffsetMode()
    object None : MapOffsetMode()
}

/** Content that dims the map behind it above a threshold, or always. */
interface DimmableSliderContent {
    fun getDimmingThreshold(): Int?
    fun isAlwaysDimmed(): Boolean
}

/** A step of the asset-sharing journey, shown in the screen's slider. */
abstract class JourneySliderFragment : SlideUpFragment() {
    open fun getMapOffsetMode(): MapOffsetMode = MapOffsetMode.None

    open fun shouldPadMap(): Boolean = true
}
