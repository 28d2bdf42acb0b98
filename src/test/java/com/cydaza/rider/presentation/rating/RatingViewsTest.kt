/*
 * Robolectric tests for the rating screen's views, each built directly in a themed test context.
 * RatingViewsTest checks that a dropdown item's checked state follows its counter, and that the
 * bottom sheet behaviour does not intercept a touch-down. RatingProcessTest checks that the faces
 * view moves the tapped face from standby to selecting and reports each choice. It also checks
 * that the expanded process view reports option, submit, price and action-tag taps to its
 * listeners in order, while plain tags stay as the selection.
 */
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
        // A count of 2 checks the item, puts state_checked into its drawable state so state-based
        // drawables react, and shows the counter; a count of 0 unchecks it and hides the counter.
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
        // Before the behaviour is built from the sheet, the sheet is given a NestedScrollView
        // child with the ratingScroll id.
        val sheet = FrameLayout(context()).apply { addView(NestedScrollView(context).apply { id = R.id.ratingScroll }) }
        val behaviour = CustomBottomSheetBehaviour(sheet)
        // One ACTION_DOWN at (5, 5) with time 0, which the behaviour must decline to intercept.
        val touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        assertFalse(behaviour.onInterceptTouchEvent(CoordinatorLayout(context()), sheet, touch))
    }
}

@RunWith(RobolectricTestRunner::class)
class RatingProcessTest {

    @Test
    fun facesTakeATapAndOnlyTheChosenFaceLeavesStandby() {
        val faces = RatingFacesView(context())
        val chosen = mutableListOf<ratingoption.RatingOption>()
        faces.setOptionSelectedListener { chosen += it }
        // Tapping the bad face's standby view hides it and shows that face's selecting view.
        faces.findViewById<View>(R.id.ratingBadStandBy)!!.performClick()
        assertEquals(View.VISIBLE, faces.findViewById<View>(R.id.ratingBadSelecting)!!.visibility)
        assertEquals(View.GONE, faces.findViewById<View>(R.id.ratingBadStandBy)!!.visibility)

        // Choosing the good face puts the bad face back in standby. The listener receives each
        // choice in order, with the good face reported as EXCELLENT, which also becomes
        // currentSelected.
        faces.findViewById<View>(R.id.ratingGoodStandBy)!!.performClick()
        assertEquals(View.VISIBLE, faces.findViewById<View>(R.id.ratingBadStandBy)!!.visibility)
        assertEquals(View.VISIBLE, faces.findViewById<View>(R.id.ratingGoodSelecting)!!.visibility)
        assertEquals(listOf(ratingoption.RatingOption.BAD, ratingoption.RatingOption.EXCELLENT), chosen)
        assertEquals(ratingoption.RatingOption.EXCELLENT, faces.currentSelected)
    }

    @Test
    fun processViewSwitchesStateAndReportsChoicesAndTags() {
        val process = RatingProcessView(context())
        val events = mutableListOf<String>()
        process.setRatingListener(object : ratingview.RatingListener {
            override fun onLeaveCommentClicked() { events += "comment" }
            override fun onSubmitClicked() { events += "submit" }
            override fun onOptionSelected(option: ratingoption.RatingOption) { events += option.name }
            override fun onPriceClicked() { events += "price" }
        })
        process.setRatingTagListener(object : ratingview.RatingTagListener {
            override fun onActionTagSelected(tag: ratingview.RatingActionTag) { events += "tag:" + tag.id }
        })
        process.setViewState(RatingProcessView.ProcessState.EXPANDED)
        assertEquals(View.VISIBLE, process.findViewById<View>(R.id.expandedTitle)!!.visibility)
        assertEquals(View.GONE, process.findViewById<View>(R.id.title)!!.visibility)

        // Tapping the regular face reports REGULAR through onOptionSelected, and the submit tap
        // then reports "submit".
        process.findViewById<View>(R.id.ratingRegularStandBy)!!.performClick()
        process.findViewById<View>(R.id.submitButton)!!.performClick()
        process.setPrice("12,50 €")
        process.findViewById<View>(R.id.containerPrice)!!.performClick()

        val clean = taglistview.UITagModel("clean", "Clean car")
        val other = ratingview.RatingActionTag("other", "Other")
        // A plain tag and an action tag are mixed in one list. Tapping the action tag reports
        // "tag:other" to the tag listener and leaves it out of selectedItems, while the plain tag
        // becomes the only selected item. No "comment" event is expected.
        process.setSelectedItems(listOf(clean, other))
        val tags = process.findViewById<android.view.ViewGroup>(R.id.tagListView)!!
        tags.getChildAt(0).performClick()
        tags.getChildAt(1).performClick()

        assertEquals(listOf("REGULAR", "submit", "price", "tag:other"), events)
        assertEquals(ratingoption.RatingOption.REGULAR, process.currentSelected)
        assertEquals(listOf(clean), process.selectedItems)
    }
}
