/*
 * Opens the identity verification screen for a signed-in user and checks three things: the
 * WebView's URL and header, the finish redirect, and the load-error path. Setup starts RiderServer
 * and seeds user 7 and access token t1 in its store. It also writes a session with the same user
 * and token into the "session_storage" preferences. The IO scheduler is replaced by a trampoline,
 * so work that would run on it completes on the calling thread. Teardown resets the Rx hooks and
 * then stops the server.
 */
package com.cydaza.rider.presentation.idverification

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import br.com.bravono.R
import com.google.gson.JsonObject
import idverification.IdVerificationPresenter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.rider.RiderServer
import stubs.rider.Store

/** The identity verification page of the signed-in user, from the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class IdVerificationActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: RiderServer
    private lateinit var store: Store

    @Before
    fun signedIn() {
        server = RiderServer.start()
        store = server.store()
        // Without the trampoline, work scheduled on the IO scheduler would run on a background
        // thread. The id_verifications record might then be missing when the test reads it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        store.put("users", "7", JsonObject().apply { addProperty("id", "7"); addProperty("email", "ana@example.com") })
        store.put("tokens", "t1", JsonObject().apply { addProperty("access_token", "t1"); addProperty("user_id", "7") })
        // commit() writes synchronously, so the session is in place before any activity is built.
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"}," +
                "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}"
        ).commit()
    }

    @After
    fun stopServer() {
        // Restores the default schedulers so later tests are not left on the trampoline.
        RxJavaPlugins.reset()
        RiderServer.stopRunning()
    }

    private fun open(): Pair<IdVerificationActivity, WebView> {
        val activity = Robolectric.buildActivity(IdVerificationActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        return activity to activity.requireViewById<WebView>(R.id.web_view)
    }

    @Test
    fun thePageOfTheUsersSessionLoadsAndItsFinishEndsTheScreenWithItsStatus() {
        val (activity, webView) = open()
        // Opening the screen must have created exactly one verification session. single() fails if
        // there are none or several.
        val session = store.list("id_verifications").single()
        val loaded = shadowOf(webView)
        // The loaded URL is the server base URL followed by the page path and the session id. The
        // same id is sent in the X-Verification-Session header.
        assertEquals(server.baseUrl() + "identity_verification/page/" + session.get("id").asString, loaded.lastLoadedUrl)
        assertEquals(session.get("id").asString, loaded.lastAdditionalHttpHeaders["X-Verification-Session"])
        // The session belongs to the user whose token was stored, which is user 7.
        assertEquals("7", session.get("user_id").asString)

        // Simulates the page navigating to the done URL. The screen takes the status query value
        // and finishes with it as a result extra.
        loaded.webViewClient.onPageStarted(webView, server.baseUrl() + "identity_verification/done?status=verified", null)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("verified", shadowOf(activity).resultIntent.getStringExtra(IdVerificationPresenter.EXTRA_STATUS))
    }

    @Test
    fun aPageThatFailsToLoadIsHiddenAndBackCancels() {
        val (activity, webView) = open()
        // Reports a load error for the last loaded URL, and the screen responds by hiding the
        // WebView.
        shadowOf(webView).webViewClient.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", shadowOf(webView).lastLoadedUrl)
        assertEquals(View.GONE, webView.visibility)

        // Pressing Back after the error finishes the screen with RESULT_CANCELED and no status.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
