package session

import com.cydaza.rider.presentation.customviews.CollapsingLayout
import injection.InjectableActivity

/** A screen under a collapsing toolbar, whose views are set up once it is injected and its content set. */
interface SetupSessionModuleBase : InjectableActivity {
    fun getCollapsingLayout(): CollapsingLayout
}
