/*
 * Tests the spending screen for each label within the current month. Setup stores two labels and
 * four journeys of rider 7: two under Work and one under Personal this month, and one under Work
 * last month. The screen should open on the first label with this month's rows and a total of
 * 12.50 + 7.25 = 19.75, leaving out last month's 40. Tapping Personal should show 3.00 only.
 * Another test removes the token record so loading fails, then restores it before the retry.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import br.com.bravono.R
import com.cydaza.rider.presentation.consumption.MyConsumptionActivity
import com.google.gson.JsonObject
import java.time.YearMonth
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class MyConsumptionActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
        label("l1", "Work")
        label("l2", "Personal")
        // The dates use YearMonth.now(), so these journeys fall in the current period whenever the
        // test runs.
        journey("j1", "l1", YearMonth.now(), 3, "12.5")
        journey("j2", "l1", YearMonth.now(), 5, "7.25")
        journey("j3", "l2", YearMonth.now(), 6, "3")
        // One month back, so this journey's 40 must not appear in the current period.
        journey("j4", "l1", YearMonth.now().minusMonths(1), 20, "40")
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun label(id: String, name: String) = store.put("labels", id, JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("userId", "7")
    })

    private fun journey(id: String, labelId: String, month: YearMonth, day: Int, price: String) = store.put("journeys", id, JsonObject().apply {
        addProperty("id", id)
        addProperty("riderId", "7")
        addProperty("labelId", labelId)
        // The month text, then the day padded to two digits, then 10:00; day 3 ends in -03 10:00.
        addProperty("startAt", String.format("%s-%02d 10:00", month, day))
        // Prices are stored as BigDecimal from text, so 7.25 stays exact and "3" is expected to
        // show as R$ 3.00.
        addProperty("price", price.toBigDecimal())
        addProperty("startName", "Home")
        // Each end name carries its day, so a row such as Home → Office 3 identifies its journey.
        addProperty("endName", "Office $day")
    })

    private fun open(): MyConsumptionActivity {
        val screen = Robolectric.buildActivity(MyConsumptionActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun showsTheFirstLabelsJourneysOfThePeriodWithTheirTotalAndAnotherLabelOnATap() {
        val screen = open()
        val texts = SignedInRider.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Work", "Personal", "Home → Office 3", "R$ 12.50", "R$ 7.25", "R$ 19.75")))
        assertFalse(texts.contains("R$ 40.00"))

        SignedInRider.click(screen, "Personal")
        shadowOf(Looper.getMainLooper()).idle()
        val personal = SignedInRider.texts(screen)
        assertTrue(personal.toString(), personal.containsAll(listOf("Home → Office 6", "R$ 3.00")))
        assertFalse(personal.contains("R$ 19.75"))
    }

    @Test
    fun aRefusedLoadShowsTheErrorAndRetryLoadsAgain() {
        // remove returns the record it took out, so the same token can be put back before the
        // retry.
        val token = store.remove("tokens", "t1")
        val screen = open()
        assertTrue(SignedInRider.texts(screen).contains(app.getString(R.string.generic_error_retry_message)))

        store.put("tokens", "t1", token)
        SignedInRider.click(screen, app.getString(R.string.generic_error_retry_button))
        shadowOf(Looper.getMainLooper()).idle()
        // Once the retry loads, the first label's total appears.
        assertTrue(SignedInRider.texts(screen).contains("R$ 19.75"))
    }
}
