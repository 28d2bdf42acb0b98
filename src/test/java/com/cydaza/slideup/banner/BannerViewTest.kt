/*
 * Builds BannerView in code with null attributes and binds a model holding only a subtitle and a
 * style. It then checks that all eight corner radii of the background GradientDrawable are zero,
 * so a banner made without XML attributes has square corners.
 */
package com.cydaza.slideup.banner

import android.graphics.drawable.GradientDrawable
import br.com.bravono.R
import g70.BannerModel
import g70.BannerStyle
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ui.TextResource

/** The slider's banner. */
@RunWith(RobolectricTestRunner::class)
class BannerViewTest {

    @Test
    fun aBannerMadeInCodeWithoutAttributesShowsItsModelOnASquareCard() {
        val banner = BannerView(RuntimeEnvironment.getApplication(), null)
        val color = R.color.default_body_text_primary
        banner.bind(BannerModel(subtitle = TextResource("Pay now"), style = BannerStyle(color, null, null, color)))
        // cornerRadii holds an x and a y radius for each of the four corners, eight floats in all;
        // FloatArray(8) is all zeros.
        assertArrayEquals(FloatArray(8), (banner.background as GradientDrawable).cornerRadii, 0F)
    }
}
