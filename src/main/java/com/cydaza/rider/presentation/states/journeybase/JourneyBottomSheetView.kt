package com.cydaza.rider.presentation.states.journeybase

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import base.PresenterHost
import com.cydaza.rider.presentation.toolbar.ToolbarController

/**
 * The sheet the journey screen lays over its slider for a message of the current state; hidden
 * until a state shows one.
 */
class JourneyBottomSheetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var container: PresenterHost? = null
    private var listener: ToolbarController.Listener? = null

    fun setContainer(container: PresenterHost) {
        this.container = container
    }

    fun setListener(listener: ToolbarController.Listener) {
        this.listener = listener
    }

    fun create(savedInstanceState: Bundle?) {
        visibility = GONE
    }

    fun resume() {}

    fun pause() {}

    fun dismiss() {
        visibility = GONE
    }

    fun reset() {
        removeAllViews()
        visibility = GONE
    }

    fun destroy() {
        container = null
        listener = null
    }
}
