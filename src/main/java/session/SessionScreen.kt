package session

import com.cydaza.rider.presentation.customviews.CollapsingLayout
import injection.InjectableActivity

/**
 * A screen that works within the signed-in user's session, its views set up once it is injected and its content
 * set; one under a collapsing toolbar hands it on.
 */
interface SessionScreen : InjectableActivity {
    fun getCollapsingLayout(): CollapsingLayout? = null
}
