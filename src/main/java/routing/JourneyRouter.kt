package routing

import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import slider.SlideUpFragment

/** Shows the journey's states in the journey screen's slider. */
class JourneyRouter(private val activity: AppCompatActivity) {

    fun show(fragment: SlideUpFragment, showImmediate: Boolean = false) {
        (activity as JourneyBaseActivity).showFragment(fragment, showImmediate, false)
    }
}
