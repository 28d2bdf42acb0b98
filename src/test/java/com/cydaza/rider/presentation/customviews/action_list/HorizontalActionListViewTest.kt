/*
 * Attaches a HorizontalActionListView to a started activity and checks the item views that
 * setActions returns: one per ActionItem, with its resolved title. It also checks that taps run
 * the item's action, and that cancelLoading locks the row while the cancel item spins, until it is
 * turned off again.
 */
package com.cydaza.rider.presentation.customviews.action_list

import app.rider.common.ui.customviews.actionlist.ActionItem
import app.rider.common.ui.views.IconSource
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.TextResource

@RunWith(RobolectricTestRunner::class)
class HorizontalActionListViewTest {

    @Test
    fun actionsRunOnTapAndTheCancelActionSpinsWhileTheRowIsLocked() {
        val list = UiKitTestContext.attach { HorizontalActionListView(it, null) }
        val taps = mutableListOf<String>()
        val items = list.setActions(
            listOf(
                ActionItem(TextResource("Call"), IconSource.Resource(R.drawable.ic_confirm), chat = false) { taps.add("call") },
                ActionItem(TextResource(R.string.cancel)) { taps.add("cancel") }
            )
        )
        assertEquals(listOf("Call", "Cancel"), items.map { it.title })

        items[0].performClick()
        assertEquals(listOf("call"), taps)
        assertFalse(list.cancelLoading)

        // The cancel item is the one built from R.string.cancel. Only it is expected to show
        // loading, while the call item stops being clickable and becomes clickable again once
        // loading ends.
        list.cancelLoading = true
        assertTrue(list.cancelLoading)
        assertTrue(items[1].loading)
        assertFalse(items[0].isClickable)
        list.cancelLoading = false
        assertTrue(items[0].isClickable)
        items[1].performClick()
        assertEquals(listOf("call", "cancel"), taps)
    }
}
