/*
 * A Robolectric test that builds CollapsingLayout from attribute sets and checks that its title,
 * subtitle and menu item follow them, that the menu item calls the listener, and that showLoading
 * and hideLoading swap the separator for the loading view and back.
 */
package com.cydaza.rider.presentation.customviews

import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CollapsingLayoutTest {

    @Test
    fun collapsingLayoutShowsItsTitlesAndMenuAndHidesTheSeparatorWhileLoading() {
        // A bar whose layout names no right item has none; one named by its description shows that word alone.
        assertEquals(0, CollapsingLayout(context(), attrs(R.attr.collapsingTitle to "Vouchers")).findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingMenu)!!.menu.size())
        val layout = CollapsingLayout(context(), attrs(R.attr.collapsingTitle to "Vouchers", R.attr.collapsingSubtitle to "Two active",
            R.attr.collapsingMenuIconDescription to "@string/profile_save"))
        assertEquals("Vouchers", layout.getTitle())
        assertEquals("Two active", layout.findViewById<TextView>(R.id.collapsingSubheader)!!.text.toString())
        assertEquals(context().getString(R.string.profile_save), layout.menuItem.title.toString())
        // No icon is given by these attributes, so the item has only its title.
        assertNull(layout.menuItem.icon)

        var taps = 0
        layout.setMenuListener { taps++ }
        // Triggering the item through the toolbar's menu must call the listener exactly once.
        layout.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingMenu)!!.menu.performIdentifierAction(R.id.collapsingMenuItem, 0)
        assertEquals(1, taps)

        layout.showLoading()
        assertEquals(View.VISIBLE, layout.findViewById<View>(R.id.loadingView)!!.visibility)
        assertEquals(View.GONE, layout.findViewById<View>(R.id.separator)!!.visibility)
        layout.hideLoading()
        assertTrue(layout.findViewById<View>(R.id.separator)!!.visibility == View.VISIBLE)
    }
}
