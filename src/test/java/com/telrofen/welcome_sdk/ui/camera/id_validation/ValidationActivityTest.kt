package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Intent
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ID validation screen. The document capture's start stops at the presenter, whose class decodes
 * a hidden table when it loads; the screen itself stops at its injection, where the facade builds the
 * repository's component (a module of it decodes a hidden table too). What the screen shows for a
 * presenter's state is its own rule.
 */
@RunWith(RobolectricTestRunner::class)
class ValidationActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val welcome = IncodeWelcome.Builder(app, "http://127.0.0.1:1/", "key").build()

    @Test
    fun documentCaptureStopsAtThePresenterAndTheScreenAtTheRepository() {
        val results = welcome.documentValidationBus.test()

        assertThrows(LinkageError::class.java) {
            BaseValidationActivity.startDocumentValidation(app, null, DocumentType.ADDRESS_STATEMENT, null)
        }
        assertNull(shadowOf(app).nextStartedActivity)
        val screen = Robolectric.buildActivity(ValidationActivity::class.java, Intent(app, ValidationActivity::class.java))
        assertThrows(LinkageError::class.java) { screen.setup() }
        results.assertNoValues()

        screen.get().onValidationStateChanged(ValidationState.ID_FRONT_SHARPNESS_ERROR)
        val shown = screen.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content)!!
        assertEquals(app.getString(R.string.onboard_sdk_validation_blurred), visibleTexts(shown).last())
    }

    private fun visibleTexts(group: android.view.ViewGroup): List<CharSequence> =
        (0 until group.childCount).map { group.getChildAt(it) }.flatMap {
            when (it) {
                is android.widget.TextView -> listOf(it.text)
                is android.view.ViewGroup -> visibleTexts(it)
                else -> emptyList()
            }
        }
}
