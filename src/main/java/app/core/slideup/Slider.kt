package app.core.slideup

import com.cydaza.slideup.SliderContainer

/** One slider of a screen, over its container. */
interface Slider {
    fun getContainer(): SliderContainer
}
