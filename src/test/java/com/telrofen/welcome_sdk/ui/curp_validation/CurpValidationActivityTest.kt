/*
 * Starts the CURP screen through its own start, types a CURP and taps continue, once with
 * validation off and once with it on. With validation off, the typed text ends the step and the
 * screen finishes. With it on, the check throws ExceptionInInitializerError and the screen stays
 * open.
 */
package com.telrofen.welcome_sdk.ui.curp_validation

import android.view.View
import android.widget.EditText
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.CurpValidation
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurpValidationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Reads the intent that start put on the application shadow and runs it through setup, so each
     * test gets a resumed screen built from the module's own extras.
     */
    private fun startScreen(module: CurpValidation): CurpValidationActivity {
        CurpValidationActivity.start(app, module)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CurpValidationActivity::class.java, intent).setup().get()
    }

    private fun submit(screen: CurpValidationActivity, curp: String) {
        // The text is set before the click, so the continue handler reads the typed CURP.
        screen.findViewById<EditText>(R.id.editTextCurp)!!.setText(curp)
        screen.findViewById<View>(R.id.btnContinue)!!.performClick()
    }

    @Test
    fun withValidationOffTheTypedCurpEndsTheStep() {
        val screen = startScreen(CurpValidation.Builder().setValidationEnabled(false).build())
        submit(screen, "GOMR800101HDFXXX09")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withValidationOnTheCheckStopsAtItsHiddenPattern() {
        val screen = startScreen(CurpValidation.Builder().build())
        // A try/catch is used instead of assertThrows so the screen can still be checked after the
        // throw: isFinishing must stay false.
        try {
            submit(screen, "GOMR800101HDFXXX09")
            fail("CurpUtils' pattern is a hidden string")
        } catch (stop: ExceptionInInitializerError) {
            assertFalse(screen.isFinishing)
        }
    }
}
