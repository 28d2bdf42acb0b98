/*
 * Checks under Robolectric that an attached AssetSelectorView shows one TextView row per
 * AssetItem, with each row's selected state taken from the item. It also checks that a tapped
 * row's item reaches the listener passed to bindItems, and that after updateItems taps still reach
 * that same listener.
 */
package com.cydaza.rider.presentation.customviews.assetselector

import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AssetSelectorViewTest {

    @Test
    fun selectorShowsTheAssetsAndReportsTheTappedOne() {
        val selector = UiKitTestContext.attach { AssetSelectorView(it) }
        val scooter = AssetSelectorItem.AssetItem("scooter", "Scooter", R.drawable.ic_intermediate_route)
        val bike = AssetSelectorItem.AssetItem("bike", "Bike", R.drawable.ic_intermediate_route, selected = true)
        val picked = mutableListOf<AssetSelectorItem.AssetItem>()
        selector.bindItems(listOf(scooter, bike), object : AssetSelectorView.OnItemSelectedListener {
            override fun onItemSelected(item: AssetSelectorItem.AssetItem) {
                picked.add(item)
            }
        })
        // The rows appear only after the main looper runs, so the test idles it after both
        // bindItems and updateItems before reading children.
        ShadowLooper.idleMainLooper()

        val rows = (0 until selector.childCount).map { selector.getChildAt(it) as TextView }
        assertEquals(listOf("Scooter", "Bike"), rows.map { it.text.toString() })
        assertFalse(rows[0].isSelected)
        assertTrue(rows[1].isSelected)
        rows[0].performClick()
        assertEquals(listOf(scooter), picked)

        selector.updateItems(listOf(bike))
        ShadowLooper.idleMainLooper()
        assertEquals(1, selector.childCount)
        selector.getChildAt(0).performClick()
        // updateItems takes no listener, so the bike tap reaching picked shows that the listener
        // from bindItems is kept.
        assertEquals(listOf(scooter, bike), picked)
    }
}
