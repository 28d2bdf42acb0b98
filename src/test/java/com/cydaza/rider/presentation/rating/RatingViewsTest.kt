package com.cydaza.rider.presentation.rating

import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatingViewsTest {

    @Test
    fun dropdownItemIsCheckedWhileItsCounterIsPositive() {
        val item = RatingDropdownItemView(context())
        item.bindItem("Driving", 2)
        assertTrue(item.isChecked)
        assertTrue(item.drawableState.contains(android.R.attr.state_checked))
        assertEquals(View.VISIBLE, item.findViewById<View>(R.id.counter)!!.visibility)

        item.bindItem("Driving", 0)
        assertFalse(item.isChecked)
        assertEquals(View.GONE, item.findViewById<View>(R.id.counter)!!.visibility)
    }

    @Test
    fun bottomSheetBehaviourNeverInterceptsTouches() {
        val sheet = FrameLayout(context()).apply { addView(NestedScrollView(context).apply { id = R.id.ratingScroll }) }
        val behaviour = CustomBottomSheetBehaviour(sheet)
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        assertFalse(behaviour.onInterceptTouchEvent(CoordinatorLayout(context()), sheet, touch))
    }
}
