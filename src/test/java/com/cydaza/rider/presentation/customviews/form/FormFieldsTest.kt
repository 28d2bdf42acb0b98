/*
 * Exercises the form widgets under Robolectric, building fields from XML attribute sets or, when
 * focus or layout matters, attaching them to a started activity through UiKitTestContext.attach.
 * Covered are LabeledEditText's attributes and error state, the clear icons of two fields,
 * CydazaEditText's focus-dependent hint, focus moving between FormEditTextFields, the password
 * toggle, the verification code field and the phone number field. Each test drives the widget
 * through its setters or child views and checks visibility, text, input type or the values handed
 * to its callbacks.
 */
package com.cydaza.rider.presentation.customviews.form

import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attach
import com.cydaza.rider.presentation.customviews.UiKitTestContext.attrs
import com.cydaza.rider.presentation.customviews.UiKitTestContext.context
import com.cydaza.rider.presentation.customviews.editText.ClearableEditText
import com.cydaza.rider.presentation.customviews.editText.CydazaEditText
import com.cydaza.rider.presentation.customviews.editText.LabeledEditText
import formtext.PasswordButtonType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FormFieldsTest {

    @Test
    fun labeledEditTextShowsAndHidesItsError() {
        val field = LabeledEditText(context(), attrs(R.attr.letHint to "Email", R.attr.letHelpText to "Never shared"))
        assertEquals("Email", field.label.toString())
        assertEquals(View.VISIBLE, field.findViewById<View>(R.id.helpMessage)!!.visibility)

        field.showError("Wrong email")
        assertTrue(field.isErrorVisible())
        assertEquals("Wrong email", field.errorMessage.text.toString())
        assertEquals(View.VISIBLE, field.binding.box.errorFlag.visibility)
        // The error is also expected in the box's drawable state, through the custom state_error
        // attribute, and to leave it again on hideError.
        assertTrue(field.binding.box.drawableState.contains(R.attr.state_error))

        field.hideError()
        assertFalse(field.isErrorVisible())
        assertFalse(field.binding.box.drawableState.contains(R.attr.state_error))
    }

    @Test
    fun labeledEditTextReadsItsInputTypeAndStopsTouchesWhenNotEditable() {
        val field = LabeledEditText(context(), attrs(R.attr.letTextType to "textMultiLine", R.attr.letEditable to "false"))
        // "textMultiLine" is expected to become the text class with the multi-line flag. The box
        // is expected to take its minimum height from the multiline dimension resource.
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE, field.editText.inputType)
        assertEquals(field.resources.getDimensionPixelSize(R.dimen.labeledEditTextMultilineMinHeight), field.binding.box.minHeight)
        // With letEditable false, the field is expected to intercept touches, and even a null
        // event is enough to show it.
        assertTrue(field.onInterceptTouchEvent(null))
    }

    @Test
    fun clearableEditTextClearsFromItsIcon() {
        val edit = attach { ClearableEditText(it) }
        edit.requestFocus()
        edit.setText("Calle Mayor")
        assertNotNull(edit.compoundDrawables[2])
        // The field is laid out 400 px wide so the up event at x 395 lands at the right end, where
        // compound drawable 2, the right one, sits.
        edit.layout(0, 0, 400, 60)
        val up = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 395f, 30f, 0)
        edit.onTouchEvent(up)
        assertEquals("", edit.text.toString())
        assertNull(edit.compoundDrawables[2])
    }

    @Test
    fun cydazaEditTextShowsItsSuggestionWhileFocused() {
        val edit = attach { CydazaEditText(it) }
        edit.setSuggestionBehaviour("Home")
        edit.requestFocus()
        // The looper is moved 30 ms forward, so the hint change is expected within that delay of a
        // focus change rather than at once.
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals("Home", edit.hint)
        // Focus loss is sent straight to the field's focus listener instead of moving focus to
        // another view.
        edit.focusChangeListener!!.onFocusChange(edit, false)
        ShadowLooper.idleMainLooper(30, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertNull(edit.hint)
    }

    @Test
    fun formFieldsMoveFocusOnNextAndReportDone() {
        val (first, second) = attach { context ->
            android.widget.LinearLayout(context).apply {
                addView(FormEditTextField(context))
                addView(FormEditTextField(context))
            }
        }.let { it.getChildAt(0) as FormEditTextField to it.getChildAt(1) as FormEditTextField }
        first.nextFocus = second
        val done = mutableListOf<String>()
        second.editorDoneAction = { done += it }
        // Setting nextFocus is expected to switch the first field's IME action to Next.
        assertEquals(EditorInfo.IME_ACTION_NEXT, first.editText!!.imeOptions)

        first.editText!!.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue(second.editText!!.isFocused)
        second.text = "4242"
        second.editText!!.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf("4242"), done)
    }

    @Test
    fun formFieldClearIconEmptiesTheField() {
        val field = ActionFormEditTextField(context())
        field.setAction(ActionFormEditTextField.ActionParams())
        field.text = "Rua Augusta"
        val icon = field.labeledEditTextView.rightIconView
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        assertEquals("", field.text)
    }

    @Test
    fun passwordFieldTogglesBetweenMaskedAndPlainText() {
        val field = PasswordFormEditTextField(context())
        val reported = mutableListOf<PasswordButtonType>()
        field.showHidePasswordButtonClickListener = { reported += it }
        field.labeledEditTextView.rightIconView.performClick()
        // The first tap shows the password as plain text and reports SHOW_PASSWORD. The second tap
        // masks it again and reports HIDE_PASSWORD.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType)
        field.labeledEditTextView.rightIconView.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD, field.inputType)
        assertEquals(listOf(PasswordButtonType.SHOW_PASSWORD, PasswordButtonType.HIDE_PASSWORD), reported)
    }

    @Test
    fun verificationCodeFieldCompletesFromDigitsAndFromAPastedCode() {
        val code = FormVerificationCodeField(context(), attrs(R.attr.numberOfFields to "4"))
        val completed = mutableListOf<String>()
        code.onCodeCompleted = { completed += it }
        assertEquals(4, code.fields.size)

        "1234".forEachIndexed { i, digit -> code.fields[i].text = digit.toString() }
        // Filling the fourth of four fields completes the code, and onCodeCompleted receives all
        // four digits joined.
        assertEquals("1234", completed.last())
        assertTrue(code.allFilled)

        // Emptying one field clears allFilled. Setting "9876" in the first field's edit text is
        // then expected to complete the code again with all four digits.
        code.fields[3].text = ""
        assertFalse(code.allFilled)
        code.fields[0].editText!!.setText("9876")
        assertEquals("9876", completed.last())
    }

    @Test
    fun verificationCodeFieldGoesBackOnDeleteInAnEmptyField() {
        val code = FormVerificationCodeField(context(), attrs(R.attr.numberOfFields to "2"))
        code.fields[1].previousFocus = code.fields[0]
        code.fields[0].text = "5"
        val delete = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
        // Delete in the empty second field is expected to be consumed and to clear the previous
        // field, here the 5 in field 0.
        assertTrue(code.fields[1].editText!!.dispatchKeyEvent(delete))
        assertEquals("", code.fields[0].text)
    }

    @Test
    fun phoneNumberFieldFormatsItsPrefix() {
        val phone = FormPhoneNumberField(context())
        phone.phonePrefixFormField.label = "Code"
        phone.setPhone("34", "600111222")
        // Given "34", the prefix field is expected to show "+34", and its description to join the
        // label and the prefix with a space.
        assertEquals("+34", phone.phonePrefixFormField.text)
        assertEquals("Code +34", phone.phonePrefixFormField.contentDescription)
        assertTrue(phone.hasPrefix)
        assertEquals(InputType.TYPE_CLASS_PHONE, phone.phoneNumberFormField.editText!!.inputType)
    }
}
