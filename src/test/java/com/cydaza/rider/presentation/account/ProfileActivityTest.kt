/*
 * Exercises the profile screen under Robolectric for the rider Ana Lima, user 7 with token t1. The
 * tests cover showing the stored fields, saving an edited name to both the store and the session,
 * validation errors, the confirmation before leaving with unsaved changes, signing out, updating
 * the phone number and asking the camera for a picture. Each call to open() builds a fresh
 * activity, so a later call can read back what an earlier screen saved. Saving goes through the
 * collapsing toolbar's menu item, which starts disabled and is enabled by an edit.
 */
package com.cydaza.rider.presentation.account

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import br.com.bravono.R
import com.cydaza.rider.presentation.phonevalidation.PhoneInfo
import com.cydaza.rider.presentation.profile.updatephonenumber.UpdatePhoneNumberActivity
import com.cydaza.rider.presentation.profile.ProfileActivity
import com.cydaza.rider.presentation.splash.SplashActivity
import com.google.gson.Gson
import databinding.ActivityProfileBinding
import org.junit.After
import org.junit.Assert.assertEquals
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
import phonevalidator.CabifyPhoneValidatorPresenter
import session.SessionRepository
import stubs.rider.Store

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Reads the stored session, so the tests can check what the screen wrote to it.
     */
    private val session = SessionRepository(app, Gson())
    private lateinit var store: Store

    @Before
    fun signIn() {
        store = SignedInRider.signIn()
    }

    @After
    fun signOut() = SignedInRider.signOut()

    private fun open(): Pair<ProfileActivity, ActivityProfileBinding> {
        val screen = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The binding is returned alongside the activity so the tests can reach the form fields
        // directly.
        return screen to screen.binding
    }

    private fun type(field: com.cydaza.rider.presentation.customviews.form.FormEditTextField, text: String) {
        // Focus is requested before the text is set, as when a rider types into the field.
        field.editText!!.requestFocus()
        field.setText(text)
    }

    @Test
    fun showsTheStoredRiderAndSavesAnEditedNameThatReadsBack() {
        val (screen, form) = open()
        assertEquals("Ana", form.nameFormField.text)
        assertEquals("ana@example.com", form.emailFormField.text)
        // The save item is disabled while nothing has been edited.
        assertEquals(false, form.collapsingLayout.menuItem.isEnabled)

        type(form.nameFormField, "Bia")
        assertTrue(form.collapsingLayout.menuItem.isEnabled)
        // performIdentifierAction runs the menu item's action as a tap would, with no flags.
        form.collapsingLayout.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingMenu)!!.menu
            .performIdentifierAction(R.id.collapsingMenuItem, 0)
        shadowOf(Looper.getMainLooper()).idle()

        // Both the store record and the local session must hold the new name.
        assertEquals("Bia", store.get("users", "7").get("name").asString)
        assertEquals("Bia", session.session()!!.user().name)
        assertTrue(screen.isFinishing)
        // A second screen shows the saved name, read back.
        assertEquals("Bia", open().second.nameFormField.text)
    }

    @Test
    fun anEmptyNameAndAnInvalidEmailShowTheirErrorsAndNothingIsSent() {
        val (screen, form) = open()
        // Both fields are made invalid, and both errors are expected at once, so validation does
        // not stop at the first failure.
        type(form.nameFormField, "")
        type(form.emailFormField, "ana@")
        form.collapsingLayout.findViewById<androidx.appcompat.widget.Toolbar>(R.id.collapsingMenu)!!.menu
            .performIdentifierAction(R.id.collapsingMenuItem, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.profile_name_required), form.nameFormField.labeledEditTextView.errorMessage.text.toString())
        assertEquals(app.getString(R.string.profile_email_invalid), form.emailFormField.labeledEditTextView.errorMessage.text.toString())
        // The stored name is unchanged and the screen stays open, so no save happened.
        assertEquals("Ana", store.get("users", "7").get("name").asString)
        assertTrue(!screen.isFinishing)

        type(form.nameFormField, "Ana")
        // Typing a valid name hides its error at once, without a save.
        assertEquals(View.GONE, form.nameFormField.labeledEditTextView.errorMessage.visibility)
    }

    @Test
    fun unsavedChangesAskBeforeLeaving() {
        val (screen, form) = open()
        type(form.surnameFormField, "Souza")
        // An unsaved surname edit makes back open a dialog instead of finishing the screen.
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!screen.isFinishing)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The positive button confirms leaving, and only then does the screen finish.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun signOutEndsTheSessionAndGoesBackToTheStart() {
        val (screen, form) = open()
        form.deleteButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first item of the dialog opened by the delete button is the one that signs the rider
        // out.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(session.session())
        // Token t1 is removed from the store, so the session is ended on the server side as well
        // as locally.
        assertNull(store.get("tokens", "t1"))
        assertEquals(SplashActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePhoneFieldOpensTheRidersNumberToUpdateAndShowsTheValidatedNumber() {
        val (screen, form) = open()
        form.phoneFormField.performClick()
        // The start is only recorded by Robolectric, and its result is fed back by receiveResult
        // below.
        val started = shadowOf(screen).nextStartedActivityForResult
        assertEquals(UpdatePhoneNumberActivity::class.java.name, started.intent.component!!.className)
        // The current number is passed as the "phoneNumber" extra.
        assertEquals("11999990000", started.intent.getStringExtra("phoneNumber"))

        // The validated phone info comes back as an OK result with country code 34.
        shadowOf(screen).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent().putExtra(CabifyPhoneValidatorPresenter.EXTRA_PHONE_INFO, PhoneInfo("34", "600000000"))
        )
        // The field shows only the number, without its country code.
        assertEquals("600000000", form.phoneFormField.phoneNumberFormField.text)
        // The local session is updated with the new number too.
        assertEquals("600000000", session.session()!!.user().phoneNumber.number)
    }

    @Test
    fun theCameraIsAskedForAPictureAtTheAppsFileProvider() {
        val (screen, form) = open()
        form.avatarEditButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The first item of the avatar dialog asks for the camera.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        val output = intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The output Uri must be a content Uri under the app's FileProvider authority, which is
        // why SignedInRider.signIn clears FileProvider's cache between tests.
        assertEquals("content://br.com.bravono.fileprovider", "${output.scheme}://${output.authority}")
    }
}
