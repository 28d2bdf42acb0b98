package com.telrofen.welcome_sdk.ui.curp_validation

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.CurpValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CurpValidationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun startScreen(module: CurpValidation): CurpValidationActivity {
        CurpValidationActivity.start(app, module)
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(CurpValidationActivity::class.java, intent).setup().get()
    }

    private fun submit(screen: CurpValidationActivity, curp: String): TextView {
        screen.findViewById<EditText>(R.id.editTextCurp)!!.setText(curp)
        screen.findViewById<View>(R.id.btnContinue)!!.performClick()
        return screen.findViewById<TextView>(R.id.tvError)!!
    }

    @Test
    fun emptyAndMalformedCurpShowTheirErrorsAndAWellFormedOneEndsTheStep() {
        val screen = startScreen(CurpValidation.Builder().build())

        val error = submit(screen, "  ")
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(app.getString(R.string.onboard_sdk_curp_required), error.text.toString())
        assertEquals(app.getString(R.string.onboard_sdk_curp_invalid), submit(screen, "ABC123").text.toString())
        assertFalse(screen.isFinishing)

        submit(screen, "gomr800101hdfxxx09")
        assertTrue(screen.isFinishing)
    }

    @Test
    fun withValidationOffAnyTypedCurpIsTaken() {
        val screen = startScreen(CurpValidation.Builder().setValidationEnabled(false).build())
        submit(screen, "ABC123")
        assertTrue(screen.isFinishing)
    }
}
