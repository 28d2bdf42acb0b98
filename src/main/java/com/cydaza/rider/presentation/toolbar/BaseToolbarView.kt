package com.cydaza.rider.presentation.toolbar

/** The screen toolbar as a screen sets it up: its button style and who hears its back button. */
interface BaseToolbarView {
    fun setToolbarConfiguration(configuration: ToolbarConfiguration)

    fun setListener(listener: ToolbarListener)

    /** A listener of the back button alone: the menu does nothing for it. */
    interface ToolbarListener : ToolbarView.ToolbarListener {
        override fun onMenuClicked(enabled: Boolean) = Unit
    }
}
