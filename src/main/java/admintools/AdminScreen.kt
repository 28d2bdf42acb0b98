package admintools

import com.cydaza.rider.presentation.customviews.CollapsingLayout
import injection.InjectableActivity

/**
 * An admin screen under a collapsing layout; its views are set up once its content is set.
 */
interface AdminScreen : InjectableActivity {
    fun collapsingLayout(): CollapsingLayout
}
