package com.cydaza.rider.presentation.loyalty

import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.loyalty.principalscreen.LoyaltyActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.rider.Store

/** The loyalty screen reads the rider's programme through the user's loyalty resource: from the rider server stand-in, then from its cache. */
@RunWith(RobolectricTestRunner::class)
class LoyaltyResourceTest {
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun programme(level: String) = store.put("loyalty_details", "7", JsonObject().apply {
        addProperty("level", level); addProperty("programTitle", "Our partners"); addProperty("title", "Rider Club")
        add("subtitle", JsonObject().apply { addProperty("text", "Ride more, get more") })
        add("benefits", JsonObject().apply { add("items", JsonArray()) })
    })

    private fun openedLoyaltyScreen() = ComposeScreen(Robolectric.buildActivity(LoyaltyActivity::class.java).setup().get()).texts()

    private fun level(name: Int) = app.getString(R.string.loyalty_level, app.getString(name))

    @Test
    fun theRidersLevelShowsAndASecondOpenWithinTheExpiryAsksTheServerNothing() {
        programme("SILVER")
        assertTrue(openedLoyaltyScreen().contains(level(R.string.loyalty_level_silver)))

        // The stand-in would now answer Gold: the second open still shows the cached Silver, so it asked nothing.
        programme("GOLD")
        val again = openedLoyaltyScreen()
        assertTrue(again.contains(level(R.string.loyalty_level_silver)))
        assertFalse(again.contains(level(R.string.loyalty_level_gold)))
    }
}
