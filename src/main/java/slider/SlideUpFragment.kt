package slider

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.cydaza.slideup.SliderContainer
import com.cydaza.slideup.SliderContent
import com.cydaza.slideup.StateHolder
import f70.StopsStrategy

/**
 * A state of the journey screen shown in its slider: it rests at one stop, its own height above
 * the bottom, with the handler showing.
 */
abstract class SlideUpFragment : Fragment(), SliderContent {

    private val handlerState = StateHolder(SliderContainer.HandlerState(isVisible = true, cornerRadius = 16f))
    private val stops = StateHolder(StopsStrategy(listOf(0)))
    private val attachedActions = mutableListOf<() -> Unit>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachedActions.toList().forEach { it() }
        attachedActions.clear()
    }

    /** The container has [availableHeight] for the content: it rests at its own height. */
    fun onContainerMeasured(availableHeight: Int) {
        stops.value = StopsStrategy(listOf((availableHeight - getSliderHeight()).coerceAtLeast(0)))
    }

    /** The content's height in the slider. */
    open fun getSliderHeight(): Int = view?.height ?: 0

    open fun shouldMoveMap(): Boolean = true

    open fun onRiderGameFinished() {}

    open fun onSliderTranslated(sliderHeight: Int, contentHeight: Int) {}

    override fun isAttached(): Boolean = isAdded && view != null

    override fun whenAttached(block: () -> Unit) {
        if (isAttached()) block() else attachedActions.add(block)
    }

    override fun handlerStateHolder() = handlerState

    override fun stopsStrategyHolder() = stops

    override fun isScrollAtTop(): Boolean = true

    override fun setAvailableHeight(height: Float) {}

    override fun offsetOf(stop: Int): Int = stops.value.stopAt(stop)

    override fun notifyAttached() {}

    override fun moveTo(y: Float, isFromSwipe: Boolean) {}

    override fun handleBackPressed(): Boolean = false

    override fun refresh() {}
}
