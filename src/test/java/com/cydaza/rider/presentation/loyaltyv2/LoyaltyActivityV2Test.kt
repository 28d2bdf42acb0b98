/*
 * Checks the v2 loyalty screen for a signed-in rider, with the loyalty record seeded in
 * RiderServer's store. Setup writes user 7 and token t1 to the store, plus a matching session to
 * the "session_storage" preferences, before any activity is built. Teardown stops the server. Each
 * test reads texts through textsOnceShown, which waits for the awaited text before reading the
 * full list.
 */
package com.cydaza.rider.presentation.loyaltyv2

import android.content.Context
import android.content.Intent
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.rider.RiderServer
import stubs.rider.Store

/** The loyalty programme (v2) of the signed-in rider, from the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyActivityV2Test {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = RiderServer.start().store()
        store.put("users", "7", JsonObject().apply { addProperty("id", "7") })
        store.put("tokens", "t1", JsonObject().apply { addProperty("access_token", "t1"); addProperty("user_id", "7") })
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            "{\"user\":{\"id\":\"7\"},\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}"
        ).commit()
    }

    @After
    fun stopServer() = RiderServer.stopRunning()

    /** The texts once the screen shows the given one (the status loads off the main thread). */
    private fun textsOnceShown(text: String): List<String> {
        // The screen is opened with extra_source set to "menu".
        val intent = Intent(app, LoyaltyActivityV2::class.java).putExtra("extra_source", "menu")
        val screen = ComposeScreen(Robolectric.buildActivity(LoyaltyActivityV2::class.java, intent).setup().get())
        // Polls every 20 ms for up to 10 seconds. If the text never appears, it returns whatever
        // is on screen and the caller's assertion fails instead of the test hanging.
        val deadline = System.currentTimeMillis() + 10_000
        while (text !in screen.texts() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        return screen.texts()
    }

    @Test
    fun theRidersLevelItsNextLevelAndItsBenefitsShow() {
        // The record is enabled and at SILVER with one benefit. No next level is stored, yet the
        // Gold next-level line is expected on screen.
        store.put("loyalty", "7", JsonObject().apply {
            addProperty("enabled", true); addProperty("level", "SILVER")
            add("benefits", JsonArray().apply { add(JsonObject().apply { addProperty("title", "Priority support") }) })
        })
        val level = app.getString(R.string.loyalty_level, app.getString(R.string.loyalty_level_silver))
        assertTrue(textsOnceShown(level).containsAll(listOf(
            app.getString(R.string.loyalty_next_level, app.getString(R.string.loyalty_level_gold)), "Priority support")))
    }

    @Test
    fun aRiderOutsideTheProgrammeIsToldSo() {
        // Nothing is stored under loyalty/7, and the screen shows this as not enrolled.
        val notEnrolled = app.getString(R.string.loyalty_not_enrolled)
        assertTrue(textsOnceShown(notEnrolled).contains(notEnrolled))
    }
}
