/*
 * Composes a box that carries the app's custom modifier elements inside a Robolectric
 * ComponentActivity and checks their effect once layout has run. ExpandableElement lets the child
 * be placed larger than the box by its padding, OnPlacedElement reports placed sizes, and
 * OnVisibilityChangedElement reports a single visible event.
 */
package com.cydaza.rider.modifiers

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Robolectric supplies the Android runtime, so a real activity can host the composition in a JVM
 * test.
 */
@RunWith(RobolectricTestRunner::class)
class ModifierElementsTest {

    @Test
    fun expandedContentIsPlacedLargerThanItsElementAndVisibilityIsReported() {
        // The placement callbacks fill this map under the keys element and content. It is read
        // only after the main looper has run.
        val sizes = mutableMapOf<String, IntSize>()
        val visibility = mutableListOf<Boolean>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            // The size and both callbacks come before ExpandableElement in the chain, and the
            // element's reported size is expected to be the plain 100 dp box.
            Box(
                Modifier.size(100.dp)
                    .then(OnPlacedElement { sizes["element"] = it.size })
                    .then(OnVisibilityChangedElement(0.5f) { visibility += it })
                    .then(ExpandableElement(PaddingValues(10.dp), "expandable"))
            ) {
                Box(Modifier.fillMaxSize().then(OnPlacedElement { sizes["content"] = it.size }))
            }
        }
        // Runs the pending composition, layout and placement work queued on the main looper.
        // Without it the size map and visibility list would still be empty.
        ShadowLooper.idleMainLooper()
        val density = activity.resources.displayMetrics.density
        assertEquals((100 * density).toInt(), sizes.getValue("element").width)
        // With 10 dp padding on each side, the fillMaxSize child is placed 120 dp wide, 20 dp
        // wider than the box. Both widths go through the display density, so at density 2 they are
        // 200 px and 240 px.
        assertEquals((120 * density).toInt(), sizes.getValue("content").width)
        assertEquals(listOf(true), visibility)
    }
}
