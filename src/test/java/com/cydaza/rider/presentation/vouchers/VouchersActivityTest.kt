/*
 * Exercises VouchersActivity against the Store that SignedInRider.signIn returns: records put
 * under discounts and discount_codes are what the screen lists and redeems. voucher builds the
 * Gson records, texts gathers the visible text from the view tree, and redeem goes through the add
 * button's AlertDialog. The tests cover a list and a redeemed code, the bar's back icon, and the
 * empty list's partners link with a refused code.
 */
package com.cydaza.rider.presentation.vouchers

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.loyalty.partners.LoyaltyPartnersActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.rider.Store

/** The vouchers screen: the rider's vouchers from the rider server stand-in, and a code redeemed. */
@RunWith(RobolectricTestRunner::class)
class VouchersActivityTest {
    /**
     * Assigned in signedIn before each test; tests seed it and read it back directly.
     */
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Builds a voucher record with a title, a fixed subtitle, one details line and a source whose
     * value is code. Callers add id and user_id when the record is one of the rider's own
     * discounts.
     */
    private fun voucher(title: String) = JsonObject().apply {
        addProperty("title", title); addProperty("subtitle", "On your next journeys")
        add("details", JsonArray().apply { add("Valid until the end of the month") })
        add("source", JsonObject().apply { addProperty("value", "code") })
    }

    /**
     * Collects the text of every shown TextView under view, depth first. isShown is false for a
     * view that is hidden itself or sits under a hidden parent, so only text the rider could see
     * counts.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Opens the code dialog from addButton, types the code into its vouchers_code field and
     * confirms. Idling the main looper then lets the redemption's posted work finish before the
     * caller checks the screen.
     */
    private fun redeem(activity: VouchersActivity, code: String) {
        activity.findViewById<View>(R.id.addButton).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.findViewById<EditText>(R.id.vouchers_code).setText(code)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theRidersVouchersListAndARedeemedCodeJoinsThem() {
        // d1 and d2 are listed discounts. SUMMER sits only among the codes, so its title is absent
        // until it is redeemed.
        store.put("discounts", "d1", voucher("10% off").apply { addProperty("id", "d1"); addProperty("user_id", "7") })
        store.put("discounts", "d2", voucher("2 free rides").apply { addProperty("id", "d2"); addProperty("user_id", "7") })
        store.put("discount_codes", "SUMMER", voucher("Summer: 5 off"))
        val activity = Robolectric.buildActivity(VouchersActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertTrue(texts(root).containsAll(listOf("10% off", "2 free rides")))

        // The code is typed in lower case and still matches the SUMMER entry. Afterwards the list
        // shows all three titles and the store holds three discounts.
        redeem(activity, "summer")
        assertTrue(texts(root).containsAll(listOf("10% off", "2 free rides", "Summer: 5 off")))
        assertEquals(3, store.list("discounts").size)
    }

    @Test
    fun theBarsBackIconLeavesTheScreenAndTheBarHasNoRightItem() {
        val activity = Robolectric.buildActivity(VouchersActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // The collapsing bar is an AppCompat Toolbar with no menu items.
        val bar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingMenu)!!
        assertEquals(0, bar.menu.size())
        val back = ArrayList<View>()
        // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches the navigation button by the up description,
        // and single() also asserts that exactly one view matched.
        bar.findViewsWithText(back, activity.getString(R.string.abc_action_bar_up_description), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        back.single().performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun noVouchersLeadToThePartnersAndAWrongCodeIsRefused() {
        val activity = Robolectric.buildActivity(VouchersActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()
        // With nothing in the store, the partners link shows. It is drawn with Compose, so
        // ComposeScreen clicks it by its text.
        ComposeScreen(activity).click(activity.getString(R.string.vouchers_see_partners))
        assertEquals(LoyaltyPartnersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // NOPE has no entry under discount_codes: the refusal text shows, no discount is stored
        // and the screen stays open.
        redeem(activity, "NOPE")
        assertTrue(ComposeScreen(activity).texts().contains(activity.getString(R.string.vouchers_code_refused)))
        assertTrue(store.list("discounts").isEmpty())
        assertFalse(activity.isFinishing)
    }
}
