/*
 * Builds a row of single-digit input fields and keeps one entry per field in codes, where -1 marks
 * an empty field. The numberOfFields attribute sets how many fields there are, with six by
 * default. Each field's watcher writes its digit into codes at the index held in its tag, moves
 * focus forward and rechecks completion. That check flips allFilled and fires onCodeCompleted with
 * the joined digits, or onCodeUncompleted. A full-length digit string entered into any field is
 * spread across all fields by setCode, and codes and allFilled survive state saving through
 * SavedState.
 */
package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.KEYCODE_DEL
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.bravono.R
import com.cydaza.rider.presentation.utils.hideKeyboard
import databinding.FormVerificationCodeFieldBinding
import extensions.dp
import extensions.setVisible
import formobserver.TextWatchMode.ALWAYS
import formobserver.observeAll
import formtext.TextChangeListener

class FormVerificationCodeField : ConstraintLayout {
    @JvmOverloads
    constructor(
        context: Context,
        attributes: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attributes, defStyleAttr) {
        // Stored before initAttributes runs, because createField passes these same attributes to
        // every child field.
        this.attributes = attributes
        val inflater = LayoutInflater.from(context)
        // Inflated before initAttributes, since createFields adds the children to
        // binding.fieldsContainer.
        binding = FormVerificationCodeFieldBinding.inflate(inflater, this)
        initAttributes(context, attributes)
    }

    private val attributes: AttributeSet?

    lateinit var codes: IntArray

    /**
     * True only after checkCodeCompletion finds no -1 in codes; it gates onCodeSent and decides
     * whether onCodeUncompleted fires.
     */
    var allFilled: Boolean = false

    /**
     * Lazy so it is built only after codes exists; with six fields the pattern is ^\d{6}$, which
     * matches exactly six digits such as 123456.
     */
    private val regex: Regex by lazy { createRegex() }

    /**
     * Action executed when all codes are filled.
     */
    var onCodeCompleted: ((String) -> Unit)? = null

    /**
     * Action executed when a completed code becomes uncompleted
     */
    var onCodeUncompleted: (() -> Unit)? = null

    /**
     * Action executed on field events once all codes are filled
     */
    var onCodeSent: (() -> Unit)? = null

    val fields = mutableListOf<FormEditTextField>()
    private val binding: FormVerificationCodeFieldBinding

    private fun initAttributes(context: Context, attributes: AttributeSet?) {
        val attrs = R.styleable.FormVerificationCodeField
        val typedArray = context.obtainStyledAttributes(attributes, attrs, 0, 0)

        val fieldNumber = typedArray.getInt(
            R.styleable.FormVerificationCodeField_numberOfFields,
            DEFAULT_FIELDS
        )
        typedArray.recycle()
        // Every slot starts at DEFAULT_VALUE, so the code counts as incomplete until each field
        // holds a digit.
        codes = IntArray(fieldNumber) { DEFAULT_VALUE }

        createFields(fieldNumber)
        // Must follow createFields, because observeAll works on the fields list filled there.
        observeFields()
    }

    /**
     * Creates a FormEditTextField programmatically
     */
    private fun createField(idSuffix: Int): FormEditTextField {
        val field = FormEditTextField(context, attributes).also {
            it.id = View.generateViewId()
            // The tag is the field's index into codes, read back as Int in onFieldValueChanged.
            it.tag = idSuffix
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Equal weights with the same margins give every field the same share of the
            // container's width.
            params.weight = 1f
            params.marginStart = 4.dp
            params.marginEnd = 4.dp
            it.layoutParams = params
            it.labeledEditText.setPadding(
                0,
                it.labeledEditText.paddingTop,
                0,
                it.labeledEditText.paddingBottom
            )
            // Keeps the inner edit text from saving its own text, so restored text comes only from
            // this view's SavedState through codes.
            it.labeledEditText.isSaveEnabled = false
            it.setOnFocusChangedListener { view, hasFocus -> onFieldFocusChanged(it, view, hasFocus) }
        }
        return field
    }

    fun showError(message: String) {
        binding.error.text = message
        binding.error.setVisible(true)
        fields.forEach {
            it.setTextAppearance(isError = true)
        }
    }

    fun hideError() {
        binding.error.setVisible(false)
        fields.forEach {
            it.setTextAppearance(isError = false)
        }
    }

    fun setCode(code: String) {
        // Shorter strings are ignored and longer ones only use their first fields.size characters;
        // each slot receives the character's code and each field gets that single character as
        // text.
        if (code.length >= fields.size) {
            fields.forEachIndexed { index, field ->
                codes[index] = code[index].code
                field.editText?.setText(code[index].toString())
            }
        }
    }

    fun focusField(index: Int) {
        if (index in fields.indices) {
            fields[index].editText?.requestFocus()
        }
    }

    fun enableFields() {
        fields.forEach { field -> field.setEditable(true) }
    }

    fun disableFields() {
        fields.forEach { field -> field.setEditable(false) }
    }

    fun hideKeyboard() {
        // The keyboard is hidden through whichever field has focus; if none is focused nothing
        // happens.
        fields.firstOrNull { it.editText?.isFocused == true }?.editText?.let {
            it.hideKeyboard()
        }
    }

    fun resetFields() {
        fields.forEach { it.reset() }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = SavedState(super.onSaveInstanceState())
        // codes and allFilled are what rebuilds the fields, since the inner edit texts do not save
        // their own state.
        state.codes = this.codes
        state.allFilled = this.allFilled
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            // A null array falls back to all DEFAULT_VALUE, sized to the current fields.
            this.codes = state.codes ?: IntArray(fields.size) { DEFAULT_VALUE }
            this.allFilled = state.allFilled
            fields.forEachIndexed { i, field ->
                if (this.codes[i] != DEFAULT_VALUE) {
                    field.editText?.setText(codes[i].toString())
                }
            }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    private fun createFields(fieldNumber: Int) {
        fields.clear()
        (0 until fieldNumber).forEach { i ->
            val field = createField(i)
            configureField(field)
            binding.fieldsContainer.addView(field)
            fields.add(field)
        }
    }

    private fun observeFields() {
        fields.observeAll { onCodeChanged() }
    }

    private fun onCodeChanged() {
        // Field events reach onCodeSent only while every slot is filled.
        if (allFilled) {
            onCodeSent?.invoke()
        }
    }

    private fun onFieldFocusChanged(field: FormEditTextField, view: View, hasFocus: Boolean) {
        if (hasFocus)
            field.editText?.let { editText ->
                editText.post { selectEnd(editText) }
            }
    }

    private fun selectEnd(editText: EditText) {
        editText.setSelection(editText.length())
    }

    private fun checkCodeCompletion() {
        // Any -1 means incomplete; onCodeUncompleted fires only on the change from filled to
        // unfilled, not on every edit while incomplete.
        if (codes.contains(DEFAULT_VALUE)) {
            if (allFilled) {
                onCodeUncompleted?.invoke()
            }
            allFilled = false
        } else {
            allFilled = true
            // For codes 1,2,3,4,5,6 this passes "123456" to onCodeCompleted; it fires again on
            // each change that leaves all slots filled.
            codes.joinToString("")
                .also { onCodeCompleted?.invoke(it) }
        }
    }

    private fun configureField(field: FormEditTextField) {
        // Sets the minimum height of this whole view, not of the field, with the same value for
        // each field.
        setMinHeight(56.dp)
        field.inputType = InputType.TYPE_CLASS_NUMBER
        field.setClearEnabled(false)
        field.textInputLayout?.isHintEnabled = false
        field.editText?.apply {
            // Watches the raw text so a whole code entered into one field can be spread over all
            // fields.
            addTextChangedListener(TextChangeListener(this) {
                onCodeTextChanged(it)
            })
            gravity = Gravity.CENTER
        }

        field.setTextWatcher(ALWAYS) { onFieldValueChanged(field, it) }
        // Backspace on an empty field changes no text, so the watcher never sees it; the key
        // listener handles that case.
        field.editText?.setOnKeyListener { view, keyCode, event ->
            onBackspaceKey(field, view, keyCode, event)
        }
    }

    private fun onCodeTextChanged(it: String) {
        // Only a string of exactly codes.size digits counts as a whole code; single digits go
        // through onFieldValueChanged.
        if (regex.matches(it)) {
            setCode(it)
        }
    }

    private fun onFieldValueChanged(field: FormEditTextField, value: String) {
        // Texts longer than one character are left to onCodeTextChanged and do not touch codes
        // here.
        if (value.length > 1) return

        // A digit such as "7" in the field tagged 2 sets codes[2] to 7 and moves focus to the next
        // field; empty or non-numeric text resets that slot to -1.
        value.toIntOrNull()?.also {
            codes[field.tag as Int] = it
            field.nextFocus?.requestFocus()
        } ?: run {
            codes[field.tag as Int] = DEFAULT_VALUE
        }

        checkCodeCompletion()
    }

    /**
     * Deleting on an empty field clears and focuses the previous one
     */
    private fun onBackspaceKey(
        field: FormEditTextField,
        view: View,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Returning true consumes the key; other keys, key-up events and non-empty fields fall
        // through to normal editing.
        return if (event.action == ACTION_DOWN && keyCode == KEYCODE_DEL && field.text?.isEmpty() == true) {
            // The previous field is emptied before it takes focus, so the next digit typed
            // replaces its old value.
            field.previousFocus?.setText("")
            field.previousFocus?.requestFocus()
            true
        } else {
            false
        }
    }

    private fun createRegex(): Regex {
        return Regex("^\\d{${codes.size}}$")
    }

    companion object {
        private const val DEFAULT_FIELDS = 6
        private const val DEFAULT_VALUE = -1
    }

    class SavedState : BaseSavedState {
        var codes: IntArray? = null
        var allFilled: Boolean = false

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            // Read in the same order writeToParcel writes them: the allFilled flag as 1 or 0, then
            // the codes array.
            allFilled = parcel.readInt() == 1
            codes = parcel.createIntArray()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(if (allFilled) 1 else 0)
            out.writeIntArray(codes)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                // Rebuilds SavedState from a parcel written by writeToParcel.
                override fun createFromParcel(source: Parcel): SavedState = SavedState(source)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
