/*
 * Composes a horizontal phone input from two FormEditTextField children, a prefix and a number,
 * inflated from PhoneNumberFormBinding. Most methods fan a call out to both children, such as
 * state, editability, enabled state and click listeners. The prefix field also carries extra
 * behaviour: it shows a country flag loaded from a URL as its start drawable, it normalizes the
 * text to a leading "+", and it has a content description built from its label and text. When it
 * gets a click listener, the description is refreshed and the field becomes a single accessibility
 * node.
 */
package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import br.com.bravono.R
import h40.ImageLoader
import h40.dp
import kn.setSafeClickListener
import xf.PhoneNumberFormBinding

class FormPhoneNumberField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as the parent attaches the inflated layout to this view. The property must stay
     * above init, because init reads the children through binding.
     */
    private val binding = PhoneNumberFormBinding
            .inflate(LayoutInflater.from(context), this)

    init {
        orientation = HORIZONTAL
        phonePrefixFormField.minimumWidth = 108.dp
    }

    val phoneNumberFormField: FormEditTextField
        get() = binding.numberFormField

    val phonePrefixFormField: FormEditTextField
        get() = binding.prefixFormField

    fun setPhone(prefix: String, number: String) {
        setPrefix(prefix)
        setPhoneNumber(number)
    }

    fun clearFieldStates() {
        phonePrefixFormField.clearState()
        phoneNumberFormField.clearState()
    }

    fun restoreFieldStates() {
        phonePrefixFormField.restoreState()
        phoneNumberFormField.restoreState()
    }

    fun loadFlag(flagUrl: String?) {
        // A null URL does nothing. The drawable is replaced only when the loader reports a hit.
        flagUrl?.also { urlFlag ->
            phonePrefixFormField.editText?.let { formField ->
                ImageLoader(formField.context).load(
                        path = urlFlag,
                        placeholder = R.dimen.map_default_icon_size,
                        onImageLoaded = { isHit, bitmap ->
                            if (isHit) {
                                val drawable = BitmapDrawable(formField.context.resources, bitmap).also {
                                    // setCompoundDrawables uses the drawable's own bounds, so
                                    // without these the flag would not be drawn at the intended
                                    // 16dp size.
                                    it.setBounds(0, 0, FLAG_WIDTH, FLAG_HEIGHT)
                                }

                                formField.compoundDrawablePadding = FLAG_PADDING
                                // compoundDrawables is ordered start, top, end, bottom. The
                                // current end drawable is passed back so that only the start slot
                                // changes.
                                formField.setCompoundDrawables(
                                    drawable,
                                    null,
                                    formField.compoundDrawables[DRAWABLE_INDEX_END],
                                    null
                                )
                            }
                        }
                )
            }
        }
    }

    /**
     * True when the prefix has text. For example, "+55" gives true, while empty text or a missing
     * editText gives false.
     */
    val hasPrefix: Boolean
        get() = (phonePrefixFormField.editText?.text?.toString())
                .isNullOrEmpty()
                .not()

    fun updateContentDescription() {
        val formEditTextFieldLabel = phonePrefixFormField.label
        val textPhoneNumberPrefix = phonePrefixFormField.editText?.text?.toString() ?: ""
        // For example, label "Code" and prefix "+55" give "Code +55".
        phonePrefixFormField.contentDescription = "$formEditTextFieldLabel $textPhoneNumberPrefix"
    }

    fun setEditable(editable: Boolean) {
        phoneNumberFormField.setEditable(editable)
        phonePrefixFormField.setEditable(editable)
    }

    fun setIsFieldEnabled(isFieldEnabled: Boolean) {
        phoneNumberFormField.setFieldEnabled(isFieldEnabled)
        phonePrefixFormField.setFieldEnabled(isFieldEnabled)
    }

    override fun setOnClickListener(onClickListener: OnClickListener?) {
        super.setOnClickListener(onClickListener)
        phonePrefixFormField.setOnClickListener(onClickListener)
        phoneNumberFormField.setOnClickListener(onClickListener)
    }

    fun setPhoneNumber(number: String) {
        phoneNumberFormField.text = number
        // The phone input type is reapplied every time a number is set.
        phoneNumberFormField.editText?.inputType = InputType.TYPE_CLASS_PHONE
    }

    fun setPrefix(prefix: String) {
        // For example, "55" becomes "+55", "+55" stays unchanged, and "" becomes "+".
        val formattedWithPlus = if (prefix.startsWith("+")) prefix else "+$prefix"
        phonePrefixFormField.text = formattedWithPlus
        updateContentDescription()
    }

    fun setPrefixClickListener(onClickListener: () -> Unit) {
        phonePrefixFormField.setSafeClickListener { onClickListener.invoke() }
        // The description is refreshed before the field is made an accessibility node, so that
        // node announces the current label and prefix.
        updateContentDescription()
        setAccessibilityForClickListener(phonePrefixFormField)
    }

    private fun setAccessibilityForClickListener(formField: FormEditTextField) {
        val viewChildren = formField.children
        for (i in viewChildren) {
            // Hiding every child makes the field announce only its own content description,
            // instead of the inner text views separately.
            i.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
        }
        formField.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    companion object {
        private const val DEFAULT_SPACING = 8
        /**
         * Width, height and padding are derived from 8: the flag is 16dp square, with 8dp padding
         * to the text.
         */
        private val FLAG_WIDTH = DEFAULT_SPACING.times(2).dp
        private val FLAG_HEIGHT = DEFAULT_SPACING.times(2).dp
        private val FLAG_PADDING = DEFAULT_SPACING.dp
        private const val DRAWABLE_INDEX_END = 2
    }
}
