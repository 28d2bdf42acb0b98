/*
 * Runs small Robolectric checks on several UI kit widgets, each built on the themed context from
 * UiKitTestContext. Each test builds its widget directly, calls one or two public methods, and
 * reads the result back from the widget's drawables, children, touch results or translation. The
 * widgets covered are a progress bar's colour, a layout that forwards touches, two toolbars, a
 * number picker's text style, a marker view, a coordinator behaviour and a text view that fits its
 * lines.
 */
package com.cydaza.rider.presentation.customviews

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ScaleDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import br.com.bravono.R
import blocking.BlockedView
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.presentation.customviews.options_bottom_sheet.BlockingLinearLayout
import com.cydaza.rider.presentation.customviews.picker.CustomFontNumberPicker
import com.cydaza.rider.presentation.customviews.progress.RoundedLineProgressBar
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap
import com.cydaza.rider.presentation.toolbar.TouchableToolbar
import com.cydaza.rider.presentation.toolbar.TransparentToolbar
import com.cydaza.rider.presentation.utils.TranslationBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    @Test
    fun roundedLineProgressBarColoursItsLine() {
        val bar = RoundedLineProgressBar(context(), attrs())
        bar.setProgressColor(Color.RED)
        // The colour is read back through the layer list. The layer with the platform progress id
        // is a ScaleDrawable, and its inner GradientDrawable holds the colour as a colour state
        // list.
        val scale = (bar.progressDrawable as LayerDrawable).findDrawableByLayerId(android.R.id.progress) as ScaleDrawable
        assertEquals(Color.RED, (scale.drawable as GradientDrawable).color!!.defaultColor)
    }

    @Test
    fun blockingLayoutHandsTouchesToItsBlockedView() {
        val downs = mutableListOf<Float>()
        val layout = BlockingLinearLayout(context())
        layout.blockedView = object : BlockedView {
            override fun onTouchDown(rawY: Float) { downs += rawY }
            override fun handleTouch(event: MotionEvent) = true
        }
        // This is a down event at y 120. The intercept step is expected to pass that raw y to
        // onTouchDown, and onTouch to return what handleTouch returns, here true.
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 120f, 0)
        layout.onInterceptTouchEvent(down)
        assertEquals(listOf(120f), downs)
        assertTrue(layout.onTouch(layout, down))
    }

    @Test
    fun toolbarsShowTheirTitleAndReportBackOrIgnoreTouches() {
        val toolbar = TransparentToolbar(context(), attrs())
        var backs = 0
        toolbar.listener = TransparentToolbar.ClickListener { backs++ }
        toolbar.setTitle("Receipt")
        toolbar.findViewById<View>(R.id.backArrow)!!.performClick()
        assertEquals("Receipt", toolbar.findViewById<TextView>(R.id.titleTextView)!!.text.toString())
        assertEquals(1, backs)

        val touchable = TouchableToolbar(context(), attrs())
        // With touches turned off, the toolbar is expected not to consume a down event.
        touchable.setTouchableToolbar(false)
        assertFalse(touchable.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
    }

    @Test
    fun numberPickerStylesItsTextChildren() {
        val picker = CustomFontNumberPicker(context(), attrs())
        val text = (0 until picker.childCount).map { picker.getChildAt(it) }.filterIsInstance<TextView>().first()
        assertEquals(1, text.maxLines)
        // The expected size is 18 sp converted to pixels with the display's scaled density, and
        // the 0.01 tolerance absorbs float rounding.
        assertEquals(18f * text.resources.displayMetrics.scaledDensity, text.textSize, 0.01f)
    }

    @Test
    fun markerOverMapShowsItsImage() {
        val marker = SimpleMarkerOverMap(context())
        marker.setImageResource(R.drawable.ic_star_full)
        assertNotNull(marker.getMarkerView().drawable)
        // The shadow view is expected two levels below the marker, inside one intermediate
        // container.
        assertTrue(marker.getMarkerShadowView().parent.parent === marker)
    }

    @Test
    fun translationBehaviorLiftsItsTargetAboveTheSnackbar() {
        // targetViewId names R.id.marker, and the child handed to the behaviour below contains an
        // ImageView with that id.
        val behavior = TranslationBehavior(context(), attrs(R.attr.targetViewId to "@id/marker"))
        val target = ImageView(context()).apply { id = R.id.marker }
        val child = FrameLayout(context()).apply { addView(target) }
        // The dependency is laid out 150 px tall. The target is expected to move up by that whole
        // height, to a translationY of -150.
        val snackbar = View(context()).apply { layout(0, 0, 100, 150) }
        behavior.onDependentViewChanged(androidx.coordinatorlayout.widget.CoordinatorLayout(context()), child, snackbar)
        assertEquals(-150f, target.translationY, 0f)
    }

    @Test
    fun fittedTextViewBalancesItsLines() {
        val view = UiKitTestContext.attach { FittedTextView(it).apply { text = "one two three four five six" } }
        val width = view.measuredWidth
        // fitText is asked to fit half the measured width, and its result must not exceed that.
        // The view's own text is expected to remain a single line, so the call is checked not to
        // write line breaks into the view.
        val fitted = view.fitText(view.text, width / 2)
        assertTrue(fitted <= width / 2)
        assertEquals(1, view.text.split("\n").size)
    }
}
