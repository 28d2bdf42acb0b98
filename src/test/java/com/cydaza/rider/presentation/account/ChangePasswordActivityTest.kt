/*
 * Exercises the change-password screen against the stub store. Setup adds an account holding the
 * current password "secret" and the rider's user id. submit fills the three fields, taps the
 * toolbar action and idles the main looper. A wrong current password, a too-short new password and
 * a mismatched confirmation each put an error on their own field, keep the screen open and leave
 * the stored password unchanged. Only the right current password with a matching new pair finishes
 * with RESULT_OK and rewrites it. A separate test checks that the eye icon unmasks a field.
 */
package com.cydaza.rider.presentation.account

import android.app.Activity
import android.os.Looper
import android.text.method.PasswordTransformationMethod
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.profile.changepassword.ChangePasswordActivity
import com.google.gson.JsonObject
import databinding.ActivityProfileChangePasswordBinding
import org.junit.After
import org.junit.Assert.assertEquals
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
class ChangePasswordActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
        // The account is keyed by the email, and its password is the current password the tests
        // type.
        store.put("accounts", "ana@example.com", JsonObject().apply {
            addProperty("password", "secret")
            addProperty("user_id", "7")
        })
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun type(field: FormEditTextField, text: String) {
        // Focuses the field before setting its text, as typing would.
        field.editText!!.requestFocus()
        field.setText(text)
    }

    private fun submit(form: ActivityProfileChangePasswordBinding, current: String, new: String, confirmation: String) {
        type(form.currentPassword, current)
        type(form.newPassword, new)
        type(form.passwordConfirmation, confirmation)
        // The save action sits in the toolbar, not in the form. The looper idle lets the
        // submission's outcome reach the fields before anything is asserted.
        form.toolbar.findViewById<android.view.View>(R.id.toolbarAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the stored password straight from the stub store to see whether a submission changed
     * it.
     */
    private fun password() = store.get("accounts", "ana@example.com").get("password").asString

    @Test
    fun theProfileOpensItAndAWrongCurrentPasswordIsRefusedWhileTheRightOneChangesIt() {
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // Robolectric only records the started intent, so the test checks its target and then
        // builds ChangePasswordActivity itself.
        profile.binding.changePasswordButton.performClick()
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)

        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A wrong current password: the error lands on the current-password field and "secret"
        // stays stored.
        submit(screen.binding, "wrong", "newpass", "newpass")
        assertEquals(app.getString(R.string.change_password_wrong_current), screen.binding.currentPassword.labeledEditTextView.errorMessage.text.toString())
        assertFalse(screen.isFinishing)
        assertEquals("secret", password())

        // Reuses the same screen, so the second, correct submission replaces values left by the
        // first.
        submit(screen.binding, "secret", "newpass", "newpass")
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("newpass", password())
    }

    @Test
    fun aShortNewPasswordOrADifferentConfirmationIsRefusedOnTheScreen() {
        val screen = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // A three-character new password is refused as insecure, while the seven-character newpass
        // passes in the next submit.
        submit(screen.binding, "secret", "abc", "abc")
        assertEquals(app.getString(R.string.new_pass_insecure_error), screen.binding.newPassword.labeledEditTextView.errorMessage.text.toString())

        // The confirmation differs from the new password only in its last letter.
        submit(screen.binding, "secret", "newpass", "newpasx")
        assertEquals(app.getString(R.string.change_password_confirmation_mismatch), screen.binding.passwordConfirmation.labeledEditTextView.errorMessage.text.toString())
        assertFalse(screen.isFinishing)
        assertEquals("secret", password())
    }

    @Test
    fun aPasswordStartsMaskedAndTheEyeShowsIt() {
        val field = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get().binding.currentPassword
        type(field, "secret")
        // The field starts masked with a PasswordTransformationMethod, and the right icon removes
        // it.
        assertTrue(field.editText!!.transformationMethod is PasswordTransformationMethod)
        field.rightIconView.performClick()
        assertFalse(field.editText!!.transformationMethod is PasswordTransformationMethod)
    }
}
