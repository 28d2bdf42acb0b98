/*
 * Tests the credit history screens for a signed-in rider whose store holds a 12.50 EUR credit and
 * a WELCOME5 code worth 5.00 EUR. The first test drives the native Compose history into the
 * add-code screen and hands that screen's result back with receiveResult, because the two
 * activities are built separately. The second test loads the web version, calls the
 * WebViewClient's request interception by hand to read the page the client serves, then clears the
 * session preferences so the next fetch fails.
 */
package com.cydaza.rider.presentation.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import br.com.bravono.R
import com.cydaza.rider.ComposeScreen
import com.cydaza.rider.presentation.account.SignedInRider
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import stubs.rider.RiderServer
import stubs.rider.Store

/** The credit history (native, and the rider server's page): the rider's credit and movements; a credit code added from it shows there. */
@RunWith(RobolectricTestRunner::class)
class CreditHistoryTest {
    private lateinit var store: Store

    @Before
    fun signedIn() {
        store = SignedInRider.signIn()
        // The amount is in hundredths, so 1250 is shown as "12.50 EUR"; once the 500 of WELCOME5
        // is added, 1250 + 500 = 1750 is shown as "17.50 EUR".
        store.put("credit", "7", JsonObject().apply { addProperty("amount", 1250); addProperty("currency", "EUR") })
        store.put("credit_codes", "WELCOME5", JsonObject().apply {
            addProperty("code", "WELCOME5"); addProperty("amount", 500); addProperty("currency", "EUR")
        })
    }

    @After
    fun signOut() = SignedInRider.signOut()

    @Test
    fun aCodeAddedFromTheHistoryShowsInIt() {
        val history = Robolectric.buildActivity(CreditHistoryNativeActivity::class.java).setup().get()
        val screen = ComposeScreen(history)
        // No credit_history record is stored for this test, so the screen opens with the current
        // credit and the empty-history text.
        assertTrue(screen.texts().containsAll(listOf(
            history.getString(R.string.add_credit_code_current_credit, "12.50 EUR"), history.getString(R.string.credit_history_empty))))

        screen.click(history.getString(R.string.add_credit_code_title))
        val started = shadowOf(history).nextStartedActivityForResult
        assertEquals(AddCreditCodeActivity::class.java.name, started.intent.component?.className)
        // Pins the request code the history passes when it starts the add-code screen for a
        // result.
        assertEquals(25, started.requestCode)

        val addCode = Robolectric.buildActivity(AddCreditCodeActivity::class.java, started.intent).setup().get()
        val addScreen = ComposeScreen(addCode)
        addScreen.type("WELCOME5")
        addScreen.click(addCode.getString(R.string.add_credit_code_submit))
        assertEquals(Activity.RESULT_OK, shadowOf(addCode).resultCode)

        // The add-code activity ran on its own, so its OK result is handed to the history here;
        // idling then lets the history reload and show the new total and the code's movement.
        shadowOf(history).receiveResult(started.intent, Activity.RESULT_OK, null)
        ShadowLooper.idleMainLooper()
        assertTrue(screen.texts().containsAll(listOf(
            history.getString(R.string.add_credit_code_current_credit, "17.50 EUR"), "Credit code WELCOME5", "+5.00 EUR")))
    }

    /**
     * A main-frame GET request for the given URL with no headers, which is all
     * shouldInterceptRequest is given here.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Depth-first search for the first WebView: returns the view itself if it is one, otherwise
     * the first match among its children in order, or null when there is none.
     */
    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }

    @Test
    fun thePageOfTheHistoryIsFetchedAsTheRiderAndARefusedPageShowsTheError() {
        store.put("credit_history", "7", JsonObject().apply {
            add("movements", JsonArray().apply {
                add(JsonObject().apply { addProperty("description", "Credit code SPRING"); addProperty("amount_formatted", "+3.00 EUR") })
            })
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), CreditHistoryActivity::class.java)
            .putExtras(CreditHistoryActivity.toBundle(CreditHistorySource.MENU))
        val activity = Robolectric.buildActivity(CreditHistoryActivity::class.java, intent).setup().get()
        val screen = ComposeScreen(activity)
        screen.texts()
        // The expected URL is the server base from the system property plus the history path, with
        // source=menu coming from CreditHistorySource.MENU in the extras.
        val page = System.getProperty(RiderServer.BASE_URL_PROPERTY) + "rider/credit/history?source=menu"
        val web = requireNotNull(webView(activity.window.decorView))
        assertEquals(page, shadowOf(web).lastLoadedUrl)

        // Calling the interception directly returns the response the client built; its body must
        // contain the stored movement's description and formatted amount.
        val answer = shadowOf(web).webViewClient.shouldInterceptRequest(web, request(page))
        assertTrue(String(answer!!.data.readBytes()).contains("Credit code SPRING +3.00 EUR"))

        // Clearing the session_storage preferences drops the stored session, so the next
        // interception is refused and the screen switches to the payment error and retry texts.
        RuntimeEnvironment.getApplication().getSharedPreferences("session_storage", Context.MODE_PRIVATE).edit().clear().commit()
        shadowOf(web).webViewClient.shouldInterceptRequest(web, request(page))
        assertTrue(screen.texts().containsAll(listOf(activity.getString(R.string.payment_error), activity.getString(R.string.payment_retry))))
    }
}
