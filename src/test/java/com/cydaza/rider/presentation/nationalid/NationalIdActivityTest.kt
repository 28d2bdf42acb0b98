package com.cydaza.rider.presentation.nationalid

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import br.com.bravono.R
import com.cydaza.rider.presentation.account.SignedInRider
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
import org.robolectric.shadows.ShadowLooper
import stubs.rider.Store

/** The signed-in rider (country BR) enters the national ID number, a CPF. */
@RunWith(RobolectricTestRunner::class)
class NationalIdActivityTest {
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    @Suppress("UNCHECKED_CAST")
    private fun open(): AppCompatActivity {
        val screen = Class.forName("com.cydaza.rider.presentation.nationalid.NationalIdActivity") as Class<AppCompatActivity>
        return Robolectric.buildActivity(screen).setup().get()
    }

    private fun save(activity: AppCompatActivity, number: String) {
        activity.requireViewById<EditText>(R.id.national_id_number).setText(number)
        activity.requireViewById<View>(R.id.national_id_save).performClick()
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun aValidNumberIsSavedOnTheAccountAndEndsTheScreen() {
        val activity = open()
        assertEquals("CPF", activity.requireViewById<EditText>(R.id.national_id_number).hint)
        save(activity, "123.456.789-09")

        assertEquals("123.456.789-09", store.get("users", "7").get("national_id_number").asString)
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun anEmptyOrMalformedNumberIsRefused() {
        val activity = open()
        val error = activity.requireViewById<TextView>(R.id.national_id_error)
        save(activity, "  ")
        assertEquals("Enter your CPF", error.text.toString())
        save(activity, "1234")
        assertEquals("This CPF is not valid", error.text.toString())

        assertEquals(View.VISIBLE, error.visibility)
        assertFalse(store.get("users", "7").has("national_id_number"))
        assertFalse(activity.isFinishing)
    }
}
