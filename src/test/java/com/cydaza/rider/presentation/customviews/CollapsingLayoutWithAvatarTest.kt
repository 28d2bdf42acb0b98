/*
 * A Robolectric test that hosts CollapsingLayoutWithAvatar in a ComponentActivity and checks the
 * collapsing toolbar's title, the subtitle, the avatar's composed content, the menu item set in
 * code and the loading state. The layout is attached and the main looper idled before anything is
 * read, so the avatar's composition has run.
 */
package com.cydaza.rider.presentation.customviews

import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CollapsingLayoutWithAvatarTest {

    @Test
    fun layoutShowsTitlesAvatarAndMenuAndHidesTheSeparatorWhileLoading() {
        // An activity host supplies the window and lifecycle owners the avatar's ComposeView needs
        // once attached.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Material widgets such as CollapsingToolbarLayout need a MaterialComponents theme in
        // their context.
        activity.setTheme(R.style.Theme_MaterialComponents_Light)
        val layout = CollapsingLayoutWithAvatar(activity, attrs(R.attr.collapsingTitle to "Profile", R.attr.collapsingSubtitle to "Rider since 2020"))
        activity.setContentView(layout)
        // A null address is given, leaving the avatar to its placeholder.
        layout.setAvatarUrl(null)
        ShadowLooper.idleMainLooper()

        assertEquals("Profile", layout.findViewById<CollapsingToolbarLayout>(R.id.collapsingToolbar)!!.title)
        assertEquals("Rider since 2020", layout.findViewById<TextView>(R.id.subtitle)!!.text.toString())
        // The avatar's composition ran and placed the placeholder picture.
        assertTrue(layout.findViewById<ComposeView>(R.id.avatarView)!!.childCount > 0)

        var taps = 0
        layout.setMenuIcon(R.drawable.ic_confirm, "Edit")
        layout.setMenuListener { taps++ }
        assertEquals("Edit", layout.menuItem.title)
        // This layout's menu sits on R.id.toolbar, unlike CollapsingLayout's collapsingMenu.
        layout.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.collapsingMenuItem, 0)
        assertEquals(1, taps)

        layout.showLoading()
        assertEquals(View.VISIBLE, layout.findViewById<View>(R.id.loadingView)!!.visibility)
        assertEquals(View.GONE, layout.findViewById<View>(R.id.separator)!!.visibility)
        layout.hideLoading()
        assertEquals(View.VISIBLE, layout.findViewById<View>(R.id.separator)!!.visibility)
    }
}
