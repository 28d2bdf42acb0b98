/*
 * Checks the add comment screen. It opens with the comment passed through bundleWithComment. On
 * confirm it saves the typed comment to the current user's add comment repository and finishes.
 * Back finishes without saving. Unlike the account tests, no server is started: setup only writes
 * a minimal session, and the Compose content is driven through ComposeScreen.
 */
package com.cydaza.rider.presentation.addcomment

import android.content.Context
import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AddCommentActivityTest {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication

    @Before
    fun signedIn() {
        // A minimal session is written before any screen opens: user 7 with an email and its
        // tokens.
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"}," +
                "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}"
        ).commit()
    }

    private fun open(): Pair<AddCommentActivity, ComposeScreen> {
        // The screen starts with "At gate 3" as the existing comment.
        val intent = Intent(app, AddCommentActivity::class.java).putExtras(AddCommentActivity.bundleWithComment("At gate 3"))
        val activity = Robolectric.buildActivity(AddCommentActivity::class.java, intent).setup().get()
        return activity to ComposeScreen(activity)
    }

    /**
     * Reads the comment held by the current user component's repository, which is where the screen
     * saves it.
     */
    private fun savedComment() = app.getOrCreateCurrentUserComponent().addCommentRepository().comment

    @Test
    fun theTypedCommentIsSavedForTheUserOnConfirm() {
        val (activity, screen) = open()
        // The comment passed in is shown when the screen opens.
        assertTrue(screen.texts().contains("At gate 3"))

        screen.type("At gate 4, blue car")
        screen.click(app.getString(R.string.add_comment_confirm))

        assertTrue(activity.isFinishing)
        assertEquals("At gate 4, blue car", savedComment())
    }

    @Test
    fun backLeavesWithoutSavingTheTypedComment() {
        val (activity, screen) = open()
        screen.type("Never mind")

        activity.onBackPressedDispatcher.onBackPressed()
        screen.texts()

        assertTrue(activity.isFinishing)
        // After back the saved comment is empty: neither the typed text nor the comment passed in
        // was saved.
        assertEquals("", savedComment())
    }
}
