/*
 * Robolectric tests for the wallet screen against the store that Companions.signIn returns. The
 * store is seeded with user "7"'s wallet at 550 cents and no movements, plus recharge options r10
 * (1000) and r20 (2000). The screen shows one button per option, and topUp clicks the button whose
 * label matches a formatted amount. The tests check the balance text, the stored balance, the
 * movement list, the error toast for a vanished option, and back.
 */
package com.cydaza.movo.presentation.aswallet

import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.companions.Companions
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.rider.Store

/** The asset-sharing wallet of the signed-in rider: its balance and a top-up, at the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AsWalletActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = Companions.signIn()
        // Amounts are in cents: 550 is shown as "5.50 €".
        store.put("wallets", "7", JsonObject().apply { addProperty("balance", 550); add("movements", JsonArray()) })
        for ((id, cents) in listOf("r10" to 1000, "r20" to 2000)) {
            store.put("recharge_options", id, JsonObject().apply { addProperty("id", id); addProperty("amount", cents) })
        }
    }

    @After
    fun signOut() = Companions.signOut()

    private fun open() = Robolectric.buildActivity(AsWalletActivity::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun AsWalletActivity.balance() = findViewById<TextView>(R.id.wallet_balance).text.toString()

    private fun AsWalletActivity.topUp(amount: String) {
        val options = findViewById<LinearLayout>(R.id.wallet_recharge_options)
        (0 until options.childCount).map { options.getChildAt(it) as Button }
            .first { it.text == getString(R.string.as_wallet_recharge, amount) }.performClick()
        idle()
    }

    @Test
    fun aTopUpAddsItsAmountToTheBalanceShown() {
        val activity = open()
        assertEquals("5.50 €", activity.balance())

        activity.topUp("10.00 €")

        // 550 + 1000 = 1550 cents, shown as "15.50 €" and stored as 1550.
        assertEquals("15.50 €", activity.balance())
        assertEquals(1550, store.get("wallets", "7").get("balance").asInt)
        val movements = activity.findViewById<LinearLayout>(R.id.wallet_movements)
        // The top-up appears as the first row of the movement list.
        assertEquals("Top-up: 10.00 €", (movements.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun anOptionTheServerNoLongerHasShowsTheErrorAndLeavesTheBalance() {
        val activity = open()
        // r20 is removed after the screen has loaded it, so its button is still there but the
        // top-up fails.
        store.remove("recharge_options", "r20")

        activity.topUp("20.00 €")

        assertEquals(activity.getString(R.string.as_wallet_recharge_error), ShadowToast.getTextOfLatestToast())
        assertEquals("5.50 €", activity.balance())
        assertEquals(550, store.get("wallets", "7").get("balance").asInt)
    }

    @Test
    fun backClosesTheWallet() {
        val activity = open()
        activity.onBackPressed()
        idle()
        assertTrue(activity.isFinishing)
    }
}
