/*
 * Builds the data-protected view at xhdpi density and checks the horizontal margins of its first
 * two children, in pixels.
 */
package com.telrofen.welcome_sdk.commons.ui

import androidx.constraintlayout.widget.ConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DataProtectedViewTest {

    @Test
    @Config(qualifiers = "xhdpi")
    fun marginsAreTheStandardSixteenDpOnceScaled() {
        val view = DataProtectedView(RuntimeEnvironment.getApplication())

        // 16dp at density 2
        assertEquals(32, (view.getChildAt(0).layoutParams as ConstraintLayout.LayoutParams).marginStart)
        // The second child mirrors the first, with the same margin on its end side.
        assertEquals(32, (view.getChildAt(1).layoutParams as ConstraintLayout.LayoutParams).marginEnd)
    }
}
