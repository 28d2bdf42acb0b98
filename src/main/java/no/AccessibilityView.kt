package no

import oo.AccessibilityOption

/** The accessibility screen as its presenter drives it. */
interface AccessibilityView {
    fun showLoadingOptions()
    fun showWipAlert()
    fun showOptions(options: List<AccessibilityOption>)
}
