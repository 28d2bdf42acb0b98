/*
 * Checks Toolbar inside a host activity that supplies its presenter through PresenterHost. The
 * rider's session is written to SharedPreferences first, so the ToolbarPresenter built on
 * UserRepository and SessionRepository can read an avatar URL. The test then switches menu styles
 * and counts back clicks through the listener, before and after the presenter is detached.
 */
package com.cydaza.rider.presentation.toolbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.ComponentActivity
import br.com.bravono.R
import com.google.gson.Gson
import fq.Presenter
import fq.PresenterHost
import hq.BasePresenter
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import session.SessionRepository
import user.UserRepository

/** A screen that hosts the toolbar's presenter, as the journey screen does. */
class ToolbarHostActivity : ComponentActivity(), PresenterHost {
    /**
     * Maps the Toolbar class to a provider that builds a new ToolbarPresenter on each call. lazy
     * defers the map until it is first read, when the activity exists to serve as
     * SessionRepository's context.
     */
    override val presenters: Map<Class<out Presenter>, Provider<BasePresenter<*>>> by lazy {
        mapOf(Toolbar::class.java to Provider<BasePresenter<*>> { ToolbarPresenter(UserRepository(SessionRepository(this, Gson()))) })
    }
}

@RunWith(RobolectricTestRunner::class)
class ToolbarTest {

    /**
     * Depth-first search of this group's descendants for any ImageView, used to tell whether the
     * avatar holder shows a picture.
     */
    private fun ViewGroup.hasImage(): Boolean = (0 until childCount).any {
        val child = getChildAt(it)
        child is ImageView || (child is ViewGroup && child.hasImage())
    }

    @Test
    fun toolbarShowsTheSignedInRiderAndItsMenuStyles() {
        // Written with commit before the activity is built, so the session is already stored when
        // the presenter reads it. It holds a user whose avatarURL points at an asset, plus Bearer
        // tokens.
        RuntimeEnvironment.getApplication().getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            """{"user":{"id":"u1","email":"rider@example.com","avatarURL":"file:///android_asset/avatar.png","isCompany":true},""" +
                """"authorization":{"tokenType":"Bearer","accessToken":"a","refreshToken":"r"}}"""
        ).commit()
        val activity = Robolectric.buildActivity(ToolbarHostActivity::class.java).setup().get()
        val toolbar = Toolbar(activity)
        activity.setContentView(toolbar)
        var backs = 0
        toolbar.listener = object : ToolbarView.ToolbarListener {
            override fun onBackClicked() {
                backs++
            }

            override fun onMenuClicked(enabled: Boolean) = Unit
        }
        // With only the style set and no presenter yet, the avatar holder holds no image.
        toolbar.toolbarConfiguration = ToolbarConfiguration(ToolbarConfiguration.MenuStyle.AVATAR)
        ShadowLooper.idleMainLooper()
        val avatar = toolbar.findViewById<ViewGroup>(R.id.riderAvatar)!!
        assertFalse(avatar.hasImage())

        // The host is set as container before initPresenter, the order this test uses to connect
        // the toolbar to the host's presenters map.
        toolbar.container = activity
        toolbar.initPresenter(null)
        ShadowLooper.idleMainLooper()
        // The presenter found the rider's avatar, so the button shows the picture, not the menu icon.
        assertTrue(avatar.hasImage())

        // FLOATING_CROSS hides the avatar and shows floatingBack; its click is the first back
        // counted.
        toolbar.toolbarConfiguration = ToolbarConfiguration(ToolbarConfiguration.MenuStyle.FLOATING_CROSS)
        assertEquals(View.GONE, avatar.visibility)
        val floatingBack = toolbar.findViewById<ImageView>(R.id.floatingBack)!!
        assertEquals(View.VISIBLE, floatingBack.visibility)
        floatingBack.performClick()
        // Under SIMPLE floatingBack is hidden, and backArrow gives the second back, so backs
        // reaches 2.
        toolbar.toolbarConfiguration = ToolbarConfiguration(ToolbarConfiguration.MenuStyle.SIMPLE)
        assertEquals(View.GONE, floatingBack.visibility)
        toolbar.findViewById<View>(R.id.backArrow)!!.performClick()
        assertEquals(2, backs)

        // Once detachPresenter has run, a backArrow click no longer reaches the listener, so the
        // count stays at 2.
        toolbar.detachPresenter()
        toolbar.findViewById<View>(R.id.backArrow)!!.performClick()
        assertEquals(2, backs)
    }
}
