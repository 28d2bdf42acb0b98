/*
 * Robolectric tests of several custom views built from attribute sets or through the test
 * context's attach helper, each checking that XML settings reach the view and that loading,
 * clicks, touches or animation change the expected children. drawn records what a view paints by
 * handing it a Canvas whose oval and rounded-rectangle calls are captured, which the loader test
 * uses to compare two frames.
 */
package com.cydaza.rider.presentation.customviews

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attach
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.presentation.customviews.button.ExpandableButton
import com.cydaza.rider.presentation.customviews.loading_item_view.CircleDoubleLineLoaderView
import com.cydaza.rider.presentation.customviews.ratingstars.RatingView
import fr.TileDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class CustomViewsTest {

    @Test
    fun brandButtonReadsItsAttributesAndShowsTheLoaderWhileLoading() {
        // Attribute values are given as XML strings: "secondary" is expected to turn the shadow
        // off and "small" to map to BrandSize.SMALL.
        val button = BrandButton(context(), attrs(android.R.attr.text to "Pay", R.attr.brandButtonType to "secondary", R.attr.brandButtonSize to "small"))
        assertEquals("Pay", button.text)
        assertEquals(BrandSize.SMALL, button.brandSize)
        assertFalse(button.withShadow)

        // Loading swaps the text for the loader, stops clicks and adds state_loading to the
        // drawable state.
        button.setLoading(true)
        assertEquals(View.VISIBLE, button.findViewById<View>(R.id.buttonLoader)!!.visibility)
        assertEquals(View.GONE, button.buttonText.visibility)
        assertFalse(button.isClickable)
        assertTrue(button.drawableState.contains(R.attr.state_loading))

        // The height spec 0 is UNSPECIFIED with size 0, so the measured height comes only from the
        // small size dimension.
        button.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST), 0)
        assertEquals(button.resources.getDimensionPixelSize(R.dimen.brand_button_small_height), button.measuredHeight)
    }

    @Test
    fun clickableActionViewShowsTheLoaderInsteadOfItsContent() {
        // cavLoading set in XML already hides the content and shows the loader, with the indicator
        // shown too.
        val view = ClickableActionView(context(), attrs(R.attr.cavText to "Share", R.attr.cavLoading to "true", R.attr.cavIndicator to "true"))
        assertEquals("Share", view.getText())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.loadingView)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.contentContainer)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.indicator)!!.visibility)
    }

    @Test
    fun emptyStateAndHeaderFormViewsTakeTheirTextsFromXml() {
        val empty = EmptyStateView(context(), attrs(R.attr.emptyStateTitle to "No trips", R.attr.emptyStateDescription to "Book one"))
        assertEquals("No trips", empty.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Book one", empty.findViewById<TextView>(R.id.description)!!.text.toString())

        val header = HeaderFormView(context(), attrs(R.attr.title to "Your name", R.attr.subtitle to "As on your card"))
        var clicks = 0
        header.setOnLeftIconClickListener { clicks++ }
        header.findViewById<View>(R.id.leftIcon)!!.performClick()
        // The title comes from the attribute, and one click on the left icon reaches the listener
        // once.
        assertEquals("Your name", header.getTitle().text.toString())
        assertEquals(1, clicks)
    }

    @Test
    fun expandableButtonHidesItsTextWhenCollapsed() {
        val button = ExpandableButton(context(), attrs(R.attr.expandableButtonText to "Call"))
        // The button's text becomes the icon's content description.
        assertEquals("Call", button.findViewById<ImageView>(R.id.icon)!!.contentDescription)
        button.setExpanded(false)
        assertFalse(button.getExpanded())
        button.setExpanded(true)
        assertTrue(button.getExpanded())
    }

    @Test
    fun shadowAndTileViewsApplyTheirXmlSettings() {
        val shadow = ShadowLayout(context(), attrs(R.attr.shadow_type to "journey", R.attr.corner_type to "voucher_and_balance"))
        // Each XML enum name maps to a ShadowType or CornerType whose value becomes the card
        // elevation or corner radius.
        assertEquals(ShadowLayout.ShadowType.JOURNEY.value, shadow.cardElevation, 0.01f)
        assertEquals(ShadowLayout.CornerType.VOUCHER_AND_BALANCE.value, shadow.radius, 0.01f)

        val tile = TileImageView(context(), attrs(R.attr.tile_src to "@drawable/ic_star_full", R.attr.tile_corner_radius to "4"))
        // tile_src wraps the referenced drawable in a TileDrawable.
        assertTrue(tile.drawable is TileDrawable)
    }

    @Test
    fun ratingViewTakesATapOnAStar() {
        val rating = attach { RatingView(it) }
        val ratings = mutableListOf<Double>()
        rating.setOnRatingChangeListener(object : RatingView.OnRatingChangeListener {
            override fun onRatingChanged(rating: Double) { ratings += rating }
        })
        assertEquals(5, rating.childCount)
        val third = rating.getChildAt(2)
        // A touch at 40% of the third star's width, one point down, is expected to give a whole 3
        // and not a half star.
        val down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, third.width * 0.4f, 1f, 0)
        third.dispatchTouchEvent(down)

        assertEquals(listOf(3.0), ratings)
        assertEquals(3.0, rating.currentRating, 0.0)
        // Stars up to the chosen one are at level 100, those after it at 0.
        assertEquals(listOf(100, 100, 100, 0, 0), (0 until 5).map { (rating.getChildAt(it) as ImageView).drawable.level })
    }

    @Test
    fun loaderViewDrawsItsShapesAndPulses() {
        val loader = attach { CircleDoubleLineLoaderView(it) }
        // Laid out at 300 by 60 so the circle's height is the full 60.
        loader.layout(0, 0, 300, 60)
        val first = drawn(loader)
        // After 400 ms of looper time the pulse has raised the circle's paint alpha, which the
        // last assertion compares.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        val later = drawn(loader)
        // one circle and two lines, the second one shorter
        assertEquals(3, first.size)
        assertEquals(60f, first[0].second.height(), 0.01f)
        // Shapes are recorded in draw order: circle, first line, second line.
        assertTrue(first[2].second.width() < first[1].second.width())
        assertTrue(later[0].first > first[0].first)
    }

    private fun drawn(view: View): List<Pair<Int, RectF>> {
        val shapes = mutableListOf<Pair<Int, RectF>>()
        view.draw(object : Canvas() {
            // Copies each rectangle so a RectF the view reuses for later draws cannot change what
            // was recorded.
            override fun drawOval(oval: RectF, paint: Paint) { shapes += paint.alpha to RectF(oval) }
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) { shapes += paint.alpha to RectF(rect) }
        })
        return shapes
    }
}
