/*
 * Drives the payment screens as real activities under Robolectric against RiderServer, whose store
 * is seeded before each test with a signed-in user, a matching token, three cards and a credit
 * balance. RxJava's io scheduler is swapped for a trampoline so network work runs on the test
 * thread, and ComposeScreen reads texts and clicks or types in the Compose UI. After each
 * interaction the tests check the visible texts, the store records and the activity's result or
 * started intents. The after hook resets the Rx plugins and stops the server.
 */
package com.cydaza.rider.paymentprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.paymentprofile.ui.paymentprofile.PaymentProfileActivity
import com.cydaza.rider.paymentprofile.ui.pmdetails.PaymentMethodDetailsActivity
import com.cydaza.rider.paymentprofile.ui.pmselector.PaymentMethodSelectorActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.gateway.AddExternalPaymentMethodGatewayActivity
import com.google.gson.JsonObject
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import paymentmethod.PaymentMethodState
import stubs.rider.RiderServer
import stubs.rider.Store

/** The payment profile, a method's details, the method selector, the credit code and the external gateway against the rider server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentScreensTest {
    /**
     * This is Robolectric's application cast to RiderApplication. It gives access to string
     * resources, shared preferences and the current user component.
     */
    private val app = RuntimeEnvironment.getApplication() as RiderApplication
    /**
     * Set in the before hook. Tests read and write records in it by collection name and id.
     */
    private lateinit var store: Store

    @Before
    fun signedInWithTwoCards() {
        // The store is seeded here, before any activity under test is built.
        store = RiderServer.start().store()
        // Without the trampoline, io work could finish on another thread after the assertions had
        // already run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // User 7 and token t1 are the same ids the session JSON below carries, which links the
        // app's stored session to these server records.
        store.put("users", "7", JsonObject().apply { addProperty("id", "7"); addProperty("email", "ana@example.com") })
        store.put("tokens", "t1", JsonObject().apply { addProperty("access_token", "t1"); addProperty("user_id", "7") })
        // commit writes synchronously, so the session is already in preferences when the activity
        // under test starts.
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().putString(
            "session_key",
            "{\"user\":{\"id\":\"7\",\"email\":\"ana@example.com\"}," +
                "\"authorization\":{\"tokenType\":\"Bearer\",\"accessToken\":\"t1\",\"refreshToken\":\"r1\"}}"
        ).commit()
        // Cards c1 and c2 belong to user 7. Card c3 belongs to user 8, so the profile must not
        // list it and the details test uses it for a refused removal.
        card("c1", "7", "Visa •••• 4242", "AVAILABLE")
        card("c2", "7", "Mastercard •••• 5100", "EXPIRED")
        card("c3", "8", "Visa •••• 1111", "AVAILABLE")
        // A stored 1250 with EUR is shown as 12.50 EUR, so amounts are kept in hundredths.
        store.put("credit", "7", JsonObject().apply { addProperty("amount", 1250); addProperty("currency", "EUR") })
    }

    @After
    fun stopServer() {
        RxJavaPlugins.reset()
        RiderServer.stopRunning()
    }

    /**
     * Inserts a payment method record with snake_case fields, always under the credit_card
     * gateway.
     */
    private fun card(id: String, userId: String, text: String, state: String) = store.put(
        "payment_methods", id,
        JsonObject().apply {
            addProperty("id", id); addProperty("user_id", userId); addProperty("gateway", "credit_card")
            addProperty("formatted_text", text); addProperty("state", state)
        }
    )

    @Test
    fun theProfileListsTheRidersMethodsAndCreditAndOpensAMethodsDetails() {
        val activity = Robolectric.buildActivity(PaymentProfileActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        val texts = screen.texts()
        // The expired Mastercard is listed along with its expired label, and user 8's Visa 1111 is
        // absent.
        assertTrue(texts.containsAll(listOf("Visa •••• 4242", "Mastercard •••• 5100", "12.50 EUR", app.getString(R.string.payment_method_state_expired))))
        assertFalse(texts.contains("Visa •••• 1111"))

        screen.click("Mastercard •••• 5100")
        // Clicking a method starts the details activity with that method serialised under
        // extra_payment_method. nextStartedActivity takes the intent off the queue, so the later
        // check reads the next one.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaymentMethodDetailsActivity::class.java.name, started.component?.className)
        assertEquals("c2", (started.getSerializableExtra("extra_payment_method") as PaymentMethod).id)

        screen.click(app.getString(R.string.payment_profile_credit))
        assertEquals(AddCreditCodeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    /**
     * Opens the details screen for a method id without going through the profile. The name and
     * state are fixed, so only the id decides which server record a removal targets.
     */
    private fun details(id: String): Pair<PaymentMethodDetailsActivity, ComposeScreen> {
        val method = PaymentMethod(id, "credit_card", "Visa •••• 4242", PaymentMethodState.AVAILABLE)
        val intent = Intent(app, PaymentMethodDetailsActivity::class.java).putExtras(PaymentMethodDetailsActivity.createArguments(method))
        val activity = Robolectric.buildActivity(PaymentMethodDetailsActivity::class.java, intent).setup().get()
        return activity to ComposeScreen(activity)
    }

    @Test
    fun aConfirmedRemovalRemovesTheMethodAndClosesTheDetails() {
        val (activity, screen) = details("c1")
        assertTrue(screen.texts().contains("Visa •••• 4242"))
        // The gateway string is not shown as text on the details screen.
        assertFalse(screen.texts().contains("credit_card"))

        // Cancelling the confirmation must leave the record in place. Only the second, confirmed
        // attempt deletes it.
        screen.click(app.getString(R.string.payment_method_remove))
        screen.click(app.getString(R.string.payment_cancel))
        assertTrue(store.get("payment_methods", "c1") != null)

        screen.click(app.getString(R.string.payment_method_remove))
        screen.click(app.getString(R.string.payment_method_remove_confirm))
        // The result of this call is unused. It only reads the screen again before the store and
        // the activity state are checked.
        screen.texts()
        assertNull(store.get("payment_methods", "c1"))
        assertTrue(activity.isFinishing)
        // After a removal the details activity is expected to finish with result code 1023.
        assertEquals(1023, shadowOf(activity).resultCode)
    }

    @Test
    fun aMethodTheServerDoesNotHoldIsNotRemovedAndTheErrorShows() {
        // Card c3 belongs to user 8, so removing it as user 7 is expected to fail: the error text
        // shows, the activity stays open and the record remains.
        val (activity, screen) = details("c3")
        screen.click(app.getString(R.string.payment_method_remove))
        screen.click(app.getString(R.string.payment_method_remove_confirm))

        assertTrue(screen.texts().contains(app.getString(R.string.payment_method_remove_error)))
        assertFalse(activity.isFinishing)
        assertTrue(store.get("payment_methods", "c3") != null)
    }

    @Test
    fun theSelectorReturnsWithTheChosenMethod() {
        val activity = Robolectric.buildActivity(PaymentMethodSelectorActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        // Picking a method finishes the activity with RESULT_OK. The choice is read back from the
        // current user component's cache, not from the result intent.
        screen.click("Visa •••• 4242")

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("c1", PaymentMethodSelection(app.getOrCreateCurrentUserComponent().cache()).selected()?.id)
    }

    @Test
    fun aValidCodeAddsItsCreditOnceAndAWrongCodeIsRefused() {
        // The seeded code is worth 500, which raises the balance from 1250 to 1750, shown as 17.50
        // EUR.
        store.put("credit_codes", "WELCOME5", JsonObject().apply {
            addProperty("code", "WELCOME5"); addProperty("amount", 500); addProperty("currency", "EUR")
        })
        val activity = Robolectric.buildActivity(AddCreditCodeActivity::class.java).setup().get()
        val screen = ComposeScreen(activity)
        assertTrue(screen.texts().contains(app.getString(R.string.add_credit_code_current_credit, "12.50 EUR")))

        // A wrong code and a repeated valid code each get their own message. The stored credit
        // stays at 1750 after the repeat, so a code adds its amount only once.
        screen.type("NOPE")
        screen.click(app.getString(R.string.add_credit_code_submit))
        assertTrue(screen.texts().contains("This code is not valid."))

        screen.type("WELCOME5")
        screen.click(app.getString(R.string.add_credit_code_submit))
        assertTrue(screen.texts().containsAll(listOf(
            app.getString(R.string.add_credit_code_added), app.getString(R.string.add_credit_code_current_credit, "17.50 EUR"))))
        assertEquals(1750, store.get("credit", "7").get("amount").asLong)

        screen.type("WELCOME5")
        screen.click(app.getString(R.string.add_credit_code_submit))
        assertTrue(screen.texts().contains("You have already used this code."))
        assertEquals(1750, store.get("credit", "7").get("amount").asLong)
    }

    /** Opens the gateway screen, follows it to the gateway's page and comes back with the gateway's callback. */
    private fun gatewayCallback(query: (String) -> String): Pair<AddExternalPaymentMethodGatewayActivity, ComposeScreen> {
        // The continue click must open an ACTION_VIEW intent and create exactly one gateway
        // session, since single() fails otherwise. That session's code is what the callback echoes
        // back.
        val intent = Intent(app, AddExternalPaymentMethodGatewayActivity::class.java)
            .putExtras(AddExternalPaymentMethodGatewayActivity.buildArguments("paypal", false))
        val controller = Robolectric.buildActivity(AddExternalPaymentMethodGatewayActivity::class.java, intent).setup()
        val screen = ComposeScreen(controller.get())
        screen.click(app.getString(R.string.add_payment_gateway_continue))
        assertEquals(Intent.ACTION_VIEW, shadowOf(controller.get()).nextStartedActivity.action)
        val code = store.list("gateway_sessions").single().get("code").asString
        // newIntent delivers the callback URI to the activity that is already running, and the
        // query lambda builds its parameters from the session code.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("bravono://payment_gateway?" + query(code))))
        return controller.get() to screen
    }

    @Test
    fun aMethodAddedThroughTheGatewaysCallbackListsAndTheScreenEndsWithOk() {
        // The callback carries the session's code, so a paypal method is added for user 7.
        val (activity, screen) = gatewayCallback { code -> "code=$code&gateway_type=paypal&mobile_anchor=action" }
        assertTrue(screen.texts().contains(app.getString(R.string.add_payment_gateway_added)))
        // The added message shows first and the activity finishes only later, so the looper is
        // advanced three seconds before the finish and the result are checked.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(store.list("payment_methods").any { it.get("gateway").asString == "paypal" && it.get("user_id").asString == "7" })
    }

    @Test
    fun aCardTheGatewayRefusedShowsItsErrorAndAddsNothing() {
        // This callback carries an error and no session code, so nothing is added and the store
        // still holds only the three seeded cards.
        val (activity, screen) = gatewayCallback { "gateway_type=paypal&error=card_declined" }

        assertTrue(screen.texts().contains(app.getString(R.string.add_payment_gateway_refused)))
        assertFalse(activity.isFinishing)
        assertEquals(3, store.list("payment_methods").size)
    }

    @Test
    fun signedOutTheGatewayShowsTheExpiredSession() {
        // Clearing the saved session before the activity starts leaves no signed-in user, so the
        // expired session title is expected instead of the gateway flow.
        app.getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().clear().commit()
        val intent = Intent(app, AddExternalPaymentMethodGatewayActivity::class.java)
            .putExtras(AddExternalPaymentMethodGatewayActivity.buildArguments("paypal", false))
        val activity = Robolectric.buildActivity(AddExternalPaymentMethodGatewayActivity::class.java, intent).setup().get()
        assertTrue(ComposeScreen(activity).texts().contains(app.getString(R.string.add_payment_error_expired_session_title)))
    }
}
