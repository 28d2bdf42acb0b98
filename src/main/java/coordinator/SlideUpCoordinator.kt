package coordinator

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cydaza.slideup.SlideUp
import com.cydaza.slideup.SliderContainer
import kn.doAfterLayout
import slider.SlideUpFragment

/**
 * The journey screen's two slider containers: a fragment of another kind goes into the hidden one,
 * which then takes the front; one of the same kind replaces the current content in place.
 */
class SlideUpCoordinator(
    oneSliderContainer: SliderContainer,
    otherSliderContainer: SliderContainer,
    private val fragmentManager: FragmentManager,
    private val contentContainer: View
) : SlideUp.Listener {

    interface Listener {
        fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float)
    }

    private val sliders = listOf(SlideUp(oneSliderContainer), SlideUp(otherSliderContainer))
    private var current = 0
    private var listener: Listener? = null
    private var layoutReady = false
    private var pending: SlideUpFragment? = null

    init {
        sliders.forEach { it.listener = this }
        sliders[1].getContainer().visibility = View.GONE
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun getCurrentSlider(): SlideUp = sliders[current]

    /**
     * Before the first layout the fragment waits for it, and while the screen's state is saved
     * (another screen covers it) it waits for the next resume: the latest one is shown then. An
     * empty current slider takes it in place.
     */
    fun showFragment(fragment: SlideUpFragment, showImmediate: Boolean, forceReplaceCurrentFragment: Boolean) {
        if (!layoutReady || fragmentManager.isStateSaved) {
            pending = fragment
            return
        }
        val currentContent = getCurrentSlider().getContainer().sliderContent
        val sameKind = currentContent != null && currentContent.javaClass == fragment.javaClass
        if (currentContent != null && (!sameKind || forceReplaceCurrentFragment)) {
            val previous = getCurrentSlider()
            current = 1 - current
            previous.getContainer().visibility = View.GONE
        }
        val slider = getCurrentSlider()
        val container = slider.getContainer()
        container.visibility = View.VISIBLE
        fragmentManager.beginTransaction().replace(container.contentId, fragment).commitNow()
        container.sliderContent = fragment
        fragment.requireView().doAfterLayout {
            fragment.onContainerMeasured(container.getAvailableHeight())
            slider.settleAtDefaultStop()
        }
    }

    fun onLayoutReady() {
        layoutReady = true
        pending?.let {
            pending = null
            showFragment(it, true, true)
        }
    }

    fun onResume() {
        pending?.let {
            pending = null
            showFragment(it, true, false)
        }
        getCurrentSlider().getContainer().sliderContent?.refresh()
    }

    fun onPause() {
    }

    fun onDestroy() {
        sliders.forEach { it.getContainer().clearDisposables() }
    }

    override fun onSliderPositionChanged(slider: SlideUp, contentPosition: Float, sliderPosition: Float) {
        listener?.onSliderPositionChanged(slider, contentPosition, sliderPosition)
    }
}
