/*
 * Checks CropUtils.computeCropSize for a 480 by 640 source and a 1080 by 1920 target, keeping 3:4.
 * Matching the width scales by 2.25 to 1080 by 1440, and matching the height scales by 3 to 1440
 * by 1920.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CropUtilsTest {

    @Test
    fun theFrameKeepsItsAspectRatioAndMatchesTheChosenSide() {
        assertEquals(Point(1080, 1440), CropUtils.computeCropSize(480, 640, 1080, 1920, CropUtils.CropDimension.WIDTH))
        assertEquals(Point(1440, 1920), CropUtils.computeCropSize(480, 640, 1080, 1920, CropUtils.CropDimension.HEIGHT))
    }
}
