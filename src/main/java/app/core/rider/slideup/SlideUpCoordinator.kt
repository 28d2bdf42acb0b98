/*
 * Wraps the journey coordinator over the screen's two slider containers and passes fragment
 * display and lifecycle calls straight through to it. Its only translation is in the listener,
 * which re-types the coordinator's SlideUp callback as this class's Slider-based Listener.
 */
package app.core.rider.slideup

import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import app.core.slideup.Slider
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import slider.SlideUpFragment
import coordinator.SlideUpCoordinator as JourneySlideUpCoordinator

/** The screen's two sliders, as the journey screen's coordinator keeps them. */
class SlideUpCoordinator(
    oneSliderContainer: SliderContainer,
    otherSliderContainer: SliderContainer,
    fragmentManager: FragmentManager,
    contentContainer: RelativeLayout,
    stickyFooterContainer: LinearLayout
) {
    interface Listener {
        fun onSliderPositionChanged(slider: Slider, slideOffset: Float, sliderTop: Float)
    }

    private val coordinator =
        JourneySlideUpCoordinator(oneSliderContainer, otherSliderContainer, fragmentManager, contentContainer)

    fun setListener(listener: Listener) {
        // The given listener is wrapped in an adapter for the inner coordinator; the content and
        // slider positions pass through unchanged as slideOffset and sliderTop.
        coordinator.setListener(object : JourneySlideUpCoordinator.Listener {
            override fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float) {
                // A SlideUp is passed where a Slider is expected, which compiles only because
                // SlideUp is a Slider.
                listener.onSliderPositionChanged(slider, contentPosition, sliderPosition)
            }
        })
    }

    fun getCurrentSlider(): Slider = coordinator.getCurrentSlider()

    /**
     * JvmOverloads gives Java callers a two-argument form in which forceReplaceCurrentFragment is
     * false.
     */
    @JvmOverloads
    fun show(fragment: SlideUpFragment, showImmediate: Boolean, forceReplaceCurrentFragment: Boolean = false) =
        coordinator.showFragment(fragment, showImmediate, forceReplaceCurrentFragment)

    fun onLayoutReady() = coordinator.onLayoutReady()

    fun onResume() = coordinator.onResume()

    fun onPause() = coordinator.onPause()

    fun onDestroy() = coordinator.onDestroy()
}
