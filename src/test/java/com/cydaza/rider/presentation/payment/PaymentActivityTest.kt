/*
 * Tests the payment screen for a signed-in rider seeded with three cards, two for user "7" (one of
 * them expired) and one for user "8", plus a 12.50 EUR wallet. Helpers walk the view tree to
 * collect visible texts and to click the nearest clickable ancestor of a text. Each action is
 * followed by a main looper drain, so loads and writes finish before the assertions run. Failures
 * are produced by removing store records before the action: a token for a refused load, a method
 * for a refused removal.
 */
package com.cydaza.rider.presentation.payment

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.paymentprofile.ui.paymentprofile.PaymentProfileActivity
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.google.gson.JsonObject
import java.time.Year
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import stubs.rider.Store

/** The payment screen: the rider's methods and wallet from the rider server stand-in, a card added through the card vault stand-in, a method chosen and removed. */
@RunWith(RobolectricTestRunner::class)
class PaymentActivityTest {
    /**
     * Cast to RiderApplication so a test can reach the current user component's cache when it
     * reads the chosen method.
     */
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    private lateinit var store: Store

    @Before
    fun signedInWithTwoCards() {
        store = SignedInRider.signIn()
        card("c1", "7", "Visa •••• 4242", "AVAILABLE")
        card("c2", "7", "Mastercard •••• 5100", "EXPIRED")
        // c3 belongs to another user, so the screen must not list it.
        card("c3", "8", "Visa •••• 1111", "AVAILABLE")
        store.put("credit", "7", JsonObject().apply { addProperty("amount", 1250); addProperty("currency", "EUR") })
    }

    @After
    fun signOut() = SignedInRider.signOut()

    /**
     * Each method is stored as a credit_card record with its display text and state, under a key
     * equal to its id.
     */
    private fun card(id: String, userId: String, text: String, state: String) = store.put(
        "payment_methods", id,
        JsonObject().apply {
            addProperty("id", id); addProperty("user_id", userId); addProperty("gateway", "credit_card")
            addProperty("formatted_text", text); addProperty("state", state)
        }
    )

    /**
     * Drains the looper after setup, so the initial load of methods has finished by the time open
     * returns.
     */
    private fun open(): PaymentActivity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Collects the text of every TextView that is shown (visible itself and through its
     * ancestors), recursing into groups in child order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun PaymentActivity.texts() = texts(window.decorView)

    /**
     * Finds the first TextView with exactly this text, then climbs parents until one has a click
     * listener, since a row rather than its label may take the tap; the !! fails the test when no
     * such view exists.
     */
    private fun PaymentActivity.clickText(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row: View? = find(window.decorView)
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun PaymentActivity.addCard(number: String) {
        findViewById<View>(R.id.cardEntryAdd).performClick()
        ShadowLooper.idleMainLooper()
        findViewById<EditText>(R.id.creditCardNumber).setText(number)
        findViewById<EditText>(R.id.creditCardMonth).setText("12")
        // The expiry year is two years after the current one, with month 12, so the card is not
        // expired in whatever year the test runs.
        findViewById<EditText>(R.id.creditCardYear).setText((Year.now().value + 2).toString())
        findViewById<EditText>(R.id.creditCardCvv).setText("123")
        findViewById<View>(R.id.creditCardSave).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun theRidersMethodsAndWalletShowAndATappedMethodBecomesTheChosenOne() {
        val activity = open()
        // The expired card is listed together with the expired-state text, and the wallet's 1250
        // is shown as "12.50 EUR".
        assertTrue(activity.texts().containsAll(listOf("Visa •••• 4242", "Mastercard •••• 5100", "12.50 EUR", app.getString(R.string.payment_method_state_expired))))
        assertFalse(activity.texts().contains("Visa •••• 1111"))
        assertFalse(activity.findViewById<View>(R.id.paymentMethodDetailView).isShown)

        activity.clickText("Mastercard •••• 5100")
        // The choice is read back from the selection held in the user's cache, so a tap must be
        // stored there and not only drawn.
        assertEquals("c2", PaymentMethodSelection(app.getOrCreateCurrentUserComponent().cache()).selected()?.id)
        assertTrue(activity.texts().contains(app.getString(R.string.payment_method_selected)))
        // The gateway value "credit_card" is never shown as text.
        assertFalse(activity.texts().contains("credit_card"))

        activity.findViewById<View>(R.id.addAmountToWallet).performClick()
        assertEquals(AddCreditCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        activity.findViewById<View>(R.id.showWalletMovements).performClick()
        assertEquals(CreditHistoryNativeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aCardTheVaultTakesIsRegisteredAndLists() {
        val activity = open()
        activity.addCard("4000 0566 5566 5556")

        val added = store.list("payment_methods").filter { it.get("user_id").asString == "7" }
        // Three records: the two seeded cards of user 7 plus the new one, listed under its last
        // four digits "5556".
        assertEquals(3, added.size)
        assertTrue(added.any { it.get("formatted_text").asString == "Visa •••• 5556" })
        assertTrue(activity.texts().contains("Visa •••• 5556"))
        assertFalse(activity.findViewById<View>(R.id.creditCardFormView).isShown)
    }

    @Test
    fun aCardTheVaultRefusesShowsWhyAndNothingIsAdded() {
        val activity = open()
        activity.addCard("4242424242424241")

        assertTrue(activity.texts().contains("The card number is not valid."))
        // Still only the three seeded records, and the form stays shown with the vault's message.
        assertEquals(3, store.list("payment_methods").size)
        assertTrue(activity.findViewById<View>(R.id.creditCardFormView).isShown)
    }

    @Test
    fun theChosenMethodIsRemovedOnceConfirmedAndARefusedRemovalShowsTheError() {
        val activity = open()
        activity.clickText("Visa •••• 4242")
        activity.findViewById<View>(R.id.paymentMethodDetailRemove).performClick()
        // The negative button cancels the removal, so c1 is still in the store.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(store.get("payment_methods", "c1") != null)

        activity.findViewById<View>(R.id.paymentMethodDetailRemove).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(store.get("payment_methods", "c1"))
        assertFalse(activity.texts().contains("Visa •••• 4242"))

        activity.clickText("Mastercard •••• 5100")
        // Deleting c2 from the store before confirming makes the server refuse the removal, which
        // the screen reports with the removal error.
        store.remove("payment_methods", "c2")
        activity.findViewById<View>(R.id.paymentMethodDetailRemove).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(activity.texts().contains(app.getString(R.string.payment_method_remove_error)))
    }

    @Test
    fun aRefusedLoadShowsTheErrorAndRetryLoadsTheMethods() {
        // Without token t1 the first load is refused; the token is kept so it can be put back
        // before retrying. The error is drawn with Compose, so it is read through ComposeScreen,
        // while the list is read from views.
        val token = store.remove("tokens", "t1")
        val activity = open()
        val screen = ComposeScreen(activity)
        assertTrue(screen.texts().contains(app.getString(R.string.payment_error)))
        assertFalse(activity.texts().contains("Visa •••• 4242"))

        store.put("tokens", "t1", token)
        screen.click(app.getString(R.string.payment_retry))
        ShadowLooper.idleMainLooper()
        assertTrue(activity.texts().contains("Visa •••• 4242"))
        // Once the retry succeeds, the error view is no longer shown.
        assertFalse(activity.findViewById<View>(R.id.errorView).isShown)
    }

    @Test
    fun thePaymentProfilesAddPaymentMethodOpensThePaymentScreen() {
        val profile = Robolectric.buildActivity(PaymentProfileActivity::class.java).setup().get()
        ComposeScreen(profile).click(app.getString(R.string.payment_profile_add_method))
        assertEquals(PaymentActivity::class.java.name, shadowOf(profile).nextStartedActivity.component?.className)
    }
}
