package app.core.movo.presentation.journey.navigation

import app.core.movo.presentation.slider.content.JourneySliderFragment

/** A journey screen that shows the journey's steps in its slider. */
interface JourneyNavigationView {
    fun showFragmentInSlider(fragment: JourneySliderFragment, showImmediate: Boolean)
}
