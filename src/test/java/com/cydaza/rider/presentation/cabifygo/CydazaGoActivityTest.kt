/*
 * Runs the subscription screen under Robolectric for a signed-in rider, with an offer stored in
 * the server store under go_offers and the key current. SubscriptionPurchases.setPaid decides
 * whether joining counts as paid, and signOut sets it back to false. Both tests open the screen
 * with a side-menu referrer and idle the looper so the offer has loaded. The first checks the
 * offer and an unpaid refusal; the second checks a paid join recorded in go_memberships and
 * closing the screen.
 */
package com.cydaza.rider.presentation.cabifygo

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.core.tracking.referrer.Referrer
import com.cydaza.rider.presentation.account.SignedInRider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.billing.SubscriptionPurchases
import stubs.rider.Store

/** The subscription programme: its offer from the rider server stand-in, and joining, which the billing stand-in leaves unpaid. */
@RunWith(RobolectricTestRunner::class)
class CydazaGoActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signedIn() {
        // signIn returns the server store, and the offer is written into it before any screen
        // opens.
        store = SignedInRider.signIn()
        store.put("go_offers", "current", JsonObject().apply {
            addProperty("product_id", "go_monthly"); addProperty("title", "Go"); addProperty("description", "Save on every journey")
            addProperty("price", "R$ 19,90 / month")
            // The screen renders these two benefits as bullet lines.
            add("benefits", JsonArray().apply { add("10% off every journey"); add("No surge pricing") })
        })
    }

    @After
    fun signOut() {
        // Puts back the unpaid default so every test begins refused unless it calls setPaid(true)
        // itself.
        SubscriptionPurchases.setPaid(false)
        SignedInRider.signOut()
    }

    private fun open(): CydazaGoActivity {
        // The activity's own toBundle builds the referrer extras.
        val intent = Intent(app, CydazaGoActivity::class.java).putExtras(CydazaGoActivity.toBundle(Referrer.SIDE_MENU))
        // Idles after setup so the loaded offer is on screen before the caller reads it.
        return Robolectric.buildActivity(CydazaGoActivity::class.java, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun CydazaGoActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theOfferShowsAndJoiningUnpaidIsRefused() {
        val go = open()
        assertEquals("Go", go.text(R.id.cydazaGoTitle))
        assertEquals("R$ 19,90 / month", go.text(R.id.cydazaGoPrice))
        // Each benefit gets a bullet and a space, the lines are joined by a newline, and there is
        // no trailing newline.
        assertEquals("• 10% off every journey\n• No surge pricing", go.text(R.id.cydazaGoBenefits))

        go.findViewById<View>(R.id.cydazaGoJoin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // When unpaid, the status says so and no membership is stored under key 7.
        assertEquals(app.getString(R.string.cydaza_go_not_paid), go.text(R.id.cydazaGoStatus))
        assertNull(store.get("go_memberships", "7"))
    }

    @Test
    fun aPaidPurchaseJoinsTheProgrammeAndCloseEndsTheScreen() {
        SubscriptionPurchases.setPaid(true)
        val go = open()
        go.findViewById<View>(R.id.cydazaGoJoin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // When paid, the status shows membership, Join is hidden and the membership stores the
        // offer's product_id.
        assertEquals(app.getString(R.string.cydaza_go_member), go.text(R.id.cydazaGoStatus))
        assertEquals(View.GONE, go.findViewById<View>(R.id.cydazaGoJoin).visibility)
        assertEquals("go_monthly", store.get("go_memberships", "7")!!.get("product_id").asString)

        // Close finishes the screen.
        go.findViewById<View>(R.id.cydazaGoClose).performClick()
        assertTrue(go.isFinishing)
    }
}
