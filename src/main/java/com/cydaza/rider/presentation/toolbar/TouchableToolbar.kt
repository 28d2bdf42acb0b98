/*
 * An appcompat Toolbar whose own touch handling Toolbar switches off through setTouchableToolbar.
 */
package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

/** Toolbar that ignores touch events while it is not touchable. */
class TouchableToolbar(context: Context, attrs: AttributeSet?) : androidx.appcompat.widget.Toolbar(context, attrs) {
    private var touchable = true

    fun setTouchableToolbar(touchable: Boolean) {
        this.touchable = touchable
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false reports the event as not handled, so it goes back up to the parent; only
        // this view's own handling is skipped.
        return if (touchable) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }
}
