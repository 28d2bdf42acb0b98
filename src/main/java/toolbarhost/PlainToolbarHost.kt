package toolbarhost

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar

/** A screen with a plain toolbar. */
interface PlainToolbarHost {
    fun getToolbar(): PlainToolbar
}
