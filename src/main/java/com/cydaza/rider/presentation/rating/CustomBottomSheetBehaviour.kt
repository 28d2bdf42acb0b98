/*
 * A bottom-sheet behaviour whose intercept hook returns false on every path, so touches reach the
 * sheet's children, such as its rating scroll view, instead of being taken over by the sheet. On
 * each touch event it looks up the scroll view in the sheet, builds that view's on-screen
 * rectangle and tests the touch point against it, but both branches give the same result.
 */
package com.cydaza.rider.presentation.rating

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import br.com.bravono.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CustomBottomSheetBehaviour<V : View> :
    BottomSheetBehavior<V> {

    constructor(param: V) : super() {

    }

    /**
     * This two-argument constructor is the one a layout uses when it declares the behaviour by
     * class name.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }


    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {

        // The !! throws if the sheet has no view with id ratingScroll, so this behaviour only
        // works on sheets that contain one.
        val scrollView: NestedScrollView = child.findViewById<NestedScrollView>(R.id.ratingScroll)!!


        val x = event.x
        val y = event.y
        val xy = IntArray(2)
        // Worked example: a scroll view at screen position (0, 400) with size 1080x600 gives left
        // 0, top 400, right 1080 and bottom 1000.
        scrollView.getLocationOnScreen(xy)
        val left: Int = xy[0]
        val top: Int = xy[1]
        val right: Int = left + scrollView.width
        val bottom: Int = top + scrollView.height

        // Touches are never intercepted, whether inside the scroll view or not
        if (!isPointInside(top, bottom, right, left, x, y)) {
            return when (event.action) {
                else -> {
                    false
                }
            }
        }

        return false
    }

    companion object {
        private fun isPointInside(
            top: Int,
            bottom: Int,
            right: Int,
            left: Int,
            x: Float,
            y: Float
        ): Boolean {
            // The bounds are exclusive, so a point exactly on an edge counts as outside. With left
            // 0 and right 1080, x = 0 and x = 1080 both fail.
            return (x > left && x < right) && (y > top && y < bottom)
        }
    }

}
