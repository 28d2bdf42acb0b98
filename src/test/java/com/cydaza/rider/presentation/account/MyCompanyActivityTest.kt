/*
 * Tests the company form against the stub store. A save without a name shows the required message
 * and stores nothing. A save with a name and tax id stores the company under the rider's id 7, and
 * a freshly built screen fills both fields from it. Each save idles the main looper, so its
 * outcome reaches the message view before it is read.
 */
package com.cydaza.rider.presentation.account

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.company.MyCompanyActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class MyCompanyActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(): MyCompanyActivity {
        val screen = Robolectric.buildActivity(MyCompanyActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun field(screen: MyCompanyActivity, id: Int) = screen.findViewById<EditText>(id)

    private fun message(screen: MyCompanyActivity) = screen.findViewById<TextView>(R.id.myCompanyMessage).text.toString()

    @Test
    fun aCompanyIsCreatedAndShownWhenTheScreenOpensAgain() {
        val screen = open()
        // The form opens with an empty name while no company is stored yet.
        assertEquals("", field(screen, R.id.myCompanyName).text.toString())
        // Only the tax id is filled, so the name check is the one that fails.
        field(screen, R.id.myCompanyTaxId).setText("12.345.678/0001-90")
        screen.findViewById<View>(R.id.myCompanySave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.my_company_name_required), message(screen))
        // assertNull confirms the failed save wrote no company record at all.
        assertNull(store.get("companies", "7"))

        // The tax id typed earlier is still in its field, so this save sends both values.
        field(screen, R.id.myCompanyName).setText("Lima Transportes")
        screen.findViewById<View>(R.id.myCompanySave).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.my_company_saved), message(screen))
        assertEquals("Lima Transportes", store.get("companies", "7").get("name").asString)

        // A second activity reads the stored company, so both fields must come from the store.
        val again = open()
        assertEquals("Lima Transportes", field(again, R.id.myCompanyName).text.toString())
        assertEquals("12.345.678/0001-90", field(again, R.id.myCompanyTaxId).text.toString())
    }
}
