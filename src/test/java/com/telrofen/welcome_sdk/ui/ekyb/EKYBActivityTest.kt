/*
 * Fills only the street of the business form and confirms. It then checks that the empty business
 * name shows its error and the filled street doesn't, that the confirm button stays visible, and
 * that the screen stays open. The children of IncodeFormItem are read directly: the last TextView
 * that isn't an EditText is taken as the error label, and the first EditText as the input.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.views.IncodeFormItem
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
class EKYBActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun errorShown(item: IncodeFormItem): Boolean {
        // EditText extends TextView, so edit fields are filtered out first. last() throws if the
        // item has no plain TextView child.
        val error = (0 until item.childCount).map { item.getChildAt(it) }
            .filterIsInstance<TextView>().filter { it !is EditText }.last()
        return error.visibility == View.VISIBLE
    }

    private fun type(item: IncodeFormItem, text: String) {
        (0 until item.childCount).map { item.getChildAt(it) }.filterIsInstance<EditText>().first().setText(text)
    }

    @Test
    fun anEmptyRequiredFieldShowsItsErrorAndNothingIsSent() {
        EKYBActivity.start(app)
        val screen = Robolectric.buildActivity(EKYBActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val businessName = screen.findViewById<IncodeFormItem>(R.id.etBusinessName)!!
        val street = screen.findViewById<IncodeFormItem>(R.id.etStreet)!!
        type(street, "Main street")

        screen.findViewById<View>(R.id.btnConfirm)!!.performClick()

        assertTrue(errorShown(businessName))
        assertFalse(errorShown(street))
        // Confirm is still visible and the screen isn't finishing, so the click went no further
        // than the field check.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.btnConfirm)!!.visibility)
        assertFalse(screen.isFinishing)
    }
}
