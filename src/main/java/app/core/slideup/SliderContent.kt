package app.core.slideup

import android.view.View

/** What a screen asks of the content of its slider. */
interface SliderContent {
    /** True when the content takes a back step of its own. */
    fun hasBackAction(): Boolean = false

    /** The footer shown under the content, if it has one. */
    fun getFooterView(): View? = null
}
