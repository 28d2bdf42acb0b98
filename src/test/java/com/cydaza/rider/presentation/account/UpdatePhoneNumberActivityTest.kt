/*
 * Checks the update phone number screen. It shows the number given through createArguments as a
 * plus sign, the country code and the number. Its change button starts phone validation for a
 * result. When validation returns OK, it shows the new number, returns the same phone info as its
 * own OK result and finishes.
 */
package com.cydaza.rider.presentation.account

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.cydaza.rider.presentation.phonevalidation.cabifyphonevalidator.CydazaPhoneValidatorActivity
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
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
import phonevalidator.CabifyPhoneValidatorPresenter

@RunWith(RobolectricTestRunner::class)
class UpdatePhoneNumberActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() {
        SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    @Test
    fun showsTheGivenNumberAndHandsTheChangeOnToThePhoneValidation() {
        val intent = Intent(app, UpdatePhoneNumberActivity::class.java)
            .putExtras(UpdatePhoneNumberActivity.createArguments("55", "11999990000"))
        val screen = Robolectric.buildActivity(UpdatePhoneNumberActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val current = screen.findViewById<TextView>(R.id.updatePhoneNumberCurrent)
        assertEquals("+55 11999990000", current.text.toString())

        screen.findViewById<android.view.View>(R.id.updatePhoneNumberChange).performClick()
        // Robolectric only records this start, and receiveResult below plays the validation's
        // answer.
        val validation = shadowOf(screen).nextStartedActivityForResult
        assertEquals(CydazaPhoneValidatorActivity::class.java.name, validation.intent.component!!.className)

        // Validation returns an OK result with country code 351 and number 912345678.
        shadowOf(screen).receiveResult(
            validation.intent, Activity.RESULT_OK,
            Intent().putExtra(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO, PhoneInfo("351", "912345678"))
        )
        // Idling runs any work posted while the result is handled, before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+351 912345678", current.text.toString())
        // Handling the OK result both updates the shown number and ends the screen.
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The phone info is returned unchanged to the screen that started this one.
        assertEquals(PhoneInfo("351", "912345678"), shadowOf(screen).resultIntent.getParcelableExtra<PhoneInfo>(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO))
    }
}
