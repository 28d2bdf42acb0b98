/*
 * A LinearLayout that reports the raw Y of each down gesture to an optional BlockedView without
 * intercepting it itself. When the layout is set as a touch listener, it hands those touches to
 * that view.
 */
package com.cydaza.rider.presentation.customviews.options_bottom_sheet

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import blocking.BlockedView

class BlockingLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnTouchListener {

    var blockedView: BlockedView? = null

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            blockedView?.onTouchDown(event.rawY)
        }
        return super.onInterceptTouchEvent(event)
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no BlockedView set, this returns false, so the touch is not consumed.
        return blockedView?.handleTouch(event) ?: false
    }
}
