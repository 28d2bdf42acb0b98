/*
 * Builds a vertical input widget around an inflated layout: a box that holds the labelled
 * CydazaEditText, its icons and flags, plus help and error text views below it. The widget is
 * configured once from styled attributes while it is constructed. Later calls to setFieldEnabled,
 * setViewEnabled and setEditable change the same state. The field is enabled only while both
 * fieldEnabled and viewEnabled are true. The editable flag controls focusability and whether
 * touches reach the children. Errors are shown through the message, an optional flag and an error
 * drawable state on the box. The typed text is saved and restored with the view state.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.autofill.AutofillValue
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintSet
import br.com.bravono.R
import cn.hasText
import cn.isPresent
import com.cydaza.rider.presentation.utils.showKeyboard
import com.google.android.material.textfield.CydazaTextInputLayout
import formobserver.TextWatchMode
import h40.colorOf
import h40.hide
import h40.isVisible
import h40.setPaddingWithDefaults
import h40.setPaddings
import h40.setTextStyle
import h40.setVisible
import h40.setVisibleIf
import h40.show
import h40.withConstraints
import kn.addTextWatcher
import kn.bindHook
import kn.toPixels
import xf.LabeledEditTextBinding

/**
 * Subclasses can override the open hooks for drawing, focus, right-icon clicks, enabling, focusing
 * and setting text.
 */
open class LabeledEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent attaches the layout to this view, so the child views exist
     * before init runs.
     */
    val binding: LabeledEditTextBinding = LabeledEditTextBinding.inflate(LayoutInflater.from(context), this)

    @DrawableRes private var rightDrawable: Int? = null
    var rightDrawableClickListener: () -> Unit = {}

    private var labelText: String? = null
    var onFocusChangedListener: (View, Boolean) -> Unit = { _, _ -> }
    private var fieldEnabled = true
    private var viewEnabled = true
    private var editable = true
    private var errorFlagVisible = true
    private var disabledFlagEnabled = true
    /**
     * -1 marks "no length limit". setTextLength and readAttributes both compare against it.
     */
    private val maxTextLength = -1
    /**
     * Holds the input type that is last requested, so it can be applied again later from the
     * bindHook block in init.
     */
    internal var _inputType: Int = InputType.TYPE_CLASS_TEXT
    /**
     * The getter falls back to the stored labelText when the layout's hint is null.
     */
    var label: CharSequence?
        get() = binding.box.labeledEditTextLabel.hint ?: labelText
        set(value) {
            labelText = value?.toString()
            binding.box.labeledEditTextLabel.hint = value
        }
    val errorMessage: TextView get() = binding.errorMessage

    val editText: EditText get() = labeledEditText
    /**
     * Looked up on each access by LABELED_EDIT_TEXT_VIEW_TAG inside the text input layout, not
     * cached.
     */
    val labeledEditText: CydazaEditText
        get() = binding.box.labeledEditTextLabel.findViewWithTag(LABELED_EDIT_TEXT_VIEW_TAG)

    var suggestion: String? = null
        set(value) = when (value) {
            null -> labeledEditText.clearFocusListener()
            else -> labeledEditText.setSuggestionBehaviour(value)
        }
    open var inputType: Int
        get() = editText.inputType
        set(value) {
            // The value is kept in _inputType as well as on the EditText, so the bindHook block
            // can set it again.
            _inputType = value
            editText.inputType = value
        }
    open val text: Editable? get() = labeledEditText.text
    val textInputLayout: CydazaTextInputLayout get() = binding.box.labeledEditTextLabel
    val rightIconView: ImageView get() = binding.box.rightIcon

    init {
        // The callback's canvas is force-unwrapped and passed on to the overridable
        // onDrawEditText.
        labeledEditText.setOnDrawEditText { onDrawEditText(it!!, labeledEditText) }
        // Attributes must be read before bindHook captures _inputType and labelText, or the hook
        // would reapply only the defaults.
        readAttributes(context, attrs)

        editText.bindHook {
            inputType = _inputType
            label = labelText
        }

        orientation = VERTICAL
        layoutTransition = LayoutTransition()
        // The box gets its own transition that does not animate the parent hierarchy. The outer
        // layout keeps the plain transition set on the line above.
        LayoutTransition()
            .also { it.setAnimateParentHierarchy(false) }
            .let { binding.box.layoutTransition = it }
        // Lets this layout take on drawable states such as focused or pressed from its children.
        setAddStatesFromChildren(true)

        rightIconView.setOnClickListener {
            onRightDrawableClick()
        }

        // Tapping anywhere on the box focuses the edit text and shows the keyboard.
        binding.box.setOnClickListener { focusEditText() }

        labeledEditText.setOnFocusChangeListener { _, hasFocus -> dispatchFocusChanged(hasFocus) }
    }

    // region Logic
    private fun disableAll() {
        // Focus is cleared before anything is disabled.
        editText.clearFocus()
        clearFocus()
        textInputLayout.isEnabled = false
        editText.isEnabled = false
        binding.box.isEnabled = false
        isEnabled = false
    }

    fun enableAll() {
        textInputLayout.isEnabled = true
        editText.isEnabled = true
        binding.box.isEnabled = true
        isEnabled = true
    }

    private fun setDrawableRight(@DrawableRes res: Int?) {
        when (res) {
            null -> rightIconView.hide()
            else -> {
                rightIconView.setImageResource(res)
                rightIconView.show()
            }
        }
    }

    private fun setHelpTextAppearance(isLink: Boolean) {
        val style = when (isLink) {
            true -> R.style.LabeledEditTextHelpLinkStyle
            false -> R.style.LabeledEditTextHelpStyle
        }
        binding.helpMessage.setTextStyle(style)
    }

    private fun setTextEditable(value: Boolean) {
        isFocusable = value
        isFocusableInTouchMode = value
    }

    private fun setTextFieldEnabled(value: Boolean) {
        // Example: setFieldEnabled(true) while viewEnabled is false leaves the whole view
        // disabled. The disabled flag still follows only the field value.
        setViewFieldEnabled(value && viewEnabled)
        updateFlags(!value)
    }

    private fun setTextGravity(gravity: Int) {
        labeledEditText.gravity = gravity
    }

    private fun setTextLength(value: Int) {
        if (value == maxTextLength) return

        // The length filter is appended to the existing filters instead of replacing them. For
        // example, an attribute value of 20 adds LengthFilter(20).
        labeledEditText.filters = labeledEditText.filters + InputFilter.LengthFilter(value)
    }

    fun readAttributes(context: Context, attrs: AttributeSet?) {
        val styled = context.obtainStyledAttributes(attrs, R.styleable.LabeledEditText, 0, 0)

        // Indices refer to positions in R.styleable.LabeledEditText and must follow that
        // array's order.
        labelText = styled.getString(8)
        // At this call, disabledFlagEnabled and rightDrawable still hold their defaults, so
        // updateFlags runs with those values.
        setFieldEnabled(styled.getBoolean(11, true))
        _inputType = styled.getInt(15, _inputType)

        // The multiline height and label bias are applied only when the attribute's input type has
        // the multi-line flag.
        updateMultiline(_inputType)
        setEditable(styled.getBoolean(2, true))
        setTextLength(styled.getInt(14, maxTextLength))
        setHelpText(
            text = styled.getString(6),
            visible = styled.getBoolean(7, true),
        )
        // 0 means no resource. It becomes null and hides the icon, and the value is stored in
        // rightDrawable.
        styled.getResourceId(13, 0)
            .takeIf { it != 0 }
            .let(::setRightDrawable)
        // -1 means "gravity not set", so the gravity is changed only when the attribute is
        // present.
        styled.getInt(5, -1)
            .takeIf { it != -1 }
            ?.let(::setTextGravity)

        if (!styled.getBoolean(9, true)) {
            applyUnlabeledLayout()
        }

        // These two flags are read after setFieldEnabled, so they only affect later calls to
        // showError and updateFlags.
        errorFlagVisible = styled.getBoolean(4, true)
        disabledFlagEnabled = styled.getBoolean(12, true)

        // The autofill setters exist only on API 26 and newer, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setImportantForAutofill(styled.getInt(10, 0))

            val autofillHint = styled.getString(0)
            editText.setAutofillHints(autofillHint)
        }

        // Recycling the typed array returns it to the system. It must not be read after this line.
        styled.recycle()
    }

    fun applyUnlabeledLayout() {
        textInputLayout.apply {
            // With the hint disabled, the floating label is off, and the edit text's own hint
            // colour is set to the secondary body colour.
            isHintEnabled = false
            this@LabeledEditText.editText.setHintTextColor(context.colorOf(R.color.default_body_text_secondary))
            setPaddings(0, 0, 0, 0)
        }
        binding.box.setPaddingWithDefaults(top = 0)
        // Without a label the box gets a fixed minimum height taken from a dimension resource.
        binding.box.minHeight = binding.box.context.toPixels(R.dimen.unlabeledEditTextDefaultMinHeight).toInt()
    }
    // endregion

    // region Methods
    open fun onDrawEditText(canvas: Canvas, editText: EditText) {
    }

    open fun dispatchFocusChanged(hasFocus: Boolean) {
        // Fired from the edit text's focus listener that is set in init, and it passes this whole
        // widget as the view.
        onFocusChangedListener(this@LabeledEditText, hasFocus)
    }

    open fun onRightDrawableClick() {
        rightDrawableClickListener()
    }

    open fun setViewFieldEnabled(value: Boolean) {
        if (value) enableAll() else disableAll()
    }

    open fun focusEditText() {
        editText.requestFocus()
        editText.showKeyboard()
    }

    fun setHelpText(
        text: String?,
        visible: Boolean,
        onClick: ((View) -> Unit)? = null
    ) {
        // The text is set even when the message ends up hidden, so setHelpTextVisible can reveal
        // it later.
        binding.helpMessage.text = text

        when {
            // When visible is true, the message is shown only if the text has content. Null or
            // empty text keeps it hidden.
            !visible -> binding.helpMessage.hide()
            else -> binding.helpMessage.setVisibleIf(text.hasText())
        }

        // This also resets the click listener: a null onClick removes it and switches to the
        // non-link style.
        setHelpTextClickListener(onClick)
    }

    fun setTextWatcher(mode: TextWatchMode, onTextChangedBlock: (String) -> Unit) {
        editText.addTextWatcher(mode, onTextChangedBlock)
    }

    fun showError(errorLabel: String) {
        binding.errorMessage.text = errorLabel
        binding.errorMessage.setVisibleIf(true)
        // The message is always shown, but the flag icon appears only when the errorFlagVisible
        // attribute allows it.
        if (errorFlagVisible) binding.box.errorFlag.setVisible(true)

        // The label layout and the box both switch to the error state, which drives their error
        // styling.
        binding.box.labeledEditTextLabel.setErrorState(true)

        binding.box.setErrorState(true)
    }

    fun hideError() {
        binding.errorMessage.setVisibleIf(false)
        // Hiding clears the flag whatever errorFlagVisible is.
        binding.box.errorFlag.setVisible(false)
        binding.box.labeledEditTextLabel.setErrorState(false)
        binding.box.setErrorState(false)
    }

    fun isErrorVisible(): Boolean = binding.errorMessage.isVisible()

    fun updateFlags(showDisabledFlag: Boolean) {
        // The disabled flag is touched only when allowed by attribute. Otherwise it stays as the
        // layout defines it.
        if (disabledFlagEnabled) binding.box.disabledFlag.setVisible(showDisabledFlag)
        when (showDisabledFlag) {
            // When enabled, the right icon is shown again only if a drawable was set. When
            // disabled, it is always hidden.
            false -> if (rightDrawable != null) binding.box.rightIcon.show()
            else -> binding.box.rightIcon.hide()
        }
    }
    // endregion

    // region UI
    fun setHelpTextVisible(visible: Boolean) {
        with(binding.helpMessage) {
            // Blank or null help text leaves the current visibility unchanged, so empty help is
            // never shown.
            if (text.isNullOrBlank()) return
            setVisible(visible)
        }
    }

    fun setEditTextBoxBackground(@DrawableRes backgroundResource: Int) {
        binding.box.setBackgroundResource(backgroundResource)
        // The box jumps straight to the drawable state that matches the new background, without
        // animating a transition.
        binding.box.jumpDrawablesToCurrentState()
    }

    @JvmName("setEditable")
    fun setEditable(value: Boolean) {
        editable = value
        // Changing focusability also changes whether onInterceptTouchEvent blocks child touches,
        // through the editable flag.
        setTextEditable(value)
    }

    @JvmName("setFieldEnabled")
    fun setFieldEnabled(value: Boolean) {
        fieldEnabled = value
        setTextFieldEnabled(value)
    }

    override fun setFocusable(focusable: Boolean) {
        super.setFocusable(focusable)
        // Focusability is copied to the inner edit text, so a non-editable field cannot be focused
        // directly.
        editText.isFocusable = focusable
    }

    override fun setFocusableInTouchMode(focusableInTouchMode: Boolean) {
        super.setFocusableInTouchMode(focusableInTouchMode)
        editText.isFocusableInTouchMode = focusableInTouchMode
    }

    open fun setText(text: CharSequence?) {
        labeledEditText.setText(text)
    }

    open fun setText(text: Editable?) {
        // The cast selects the CharSequence overload, which avoids this method calling itself.
        setText(text as CharSequence?)
    }

    fun isEditable() = editable
    fun isFieldEnabled() = fieldEnabled

    @DrawableRes
    fun getRightDrawable() = rightDrawable

    fun setRightDrawable(@DrawableRes value: Int?) {
        rightDrawable = value
        setDrawableRight(value)
    }

    fun setViewEnabled(value: Boolean) {
        viewEnabled = value
        // The view is enabled only when both flags are true. For example, setViewEnabled(true)
        // with fieldEnabled false keeps it disabled.
        setViewFieldEnabled(value && fieldEnabled)
    }

    fun isViewEnabled() = viewEnabled

    fun setTextAppearance(errorVisible: Boolean) {
        when {
            errorVisible -> labeledEditText.setTextColor(context.colorOf(R.color.default_action_negative))
            else -> labeledEditText.applyEnabledTextStyle()
        }
    }
    // endregion

    // region Hooks
    /**
     * Set a function to process the text pasted from the "paste" action menu.
     */
    fun setPasteListener(listener: (String) -> Unit) {
        labeledEditText.setPasteListener(listener)
    }

    /**
     * Set a function to process the autofill value.
     */
    fun setAutofillListener(listener: (AutofillValue?) -> Unit) {
        labeledEditText.setAutofillListener(listener)
    }

    fun isMultiline(inputType: Int): Boolean {
        // This is a bitmask test. For example, TYPE_CLASS_TEXT or TYPE_TEXT_FLAG_MULTI_LINE gives
        // true, and TYPE_CLASS_TEXT alone gives false.
        return inputType and InputType.TYPE_TEXT_FLAG_MULTI_LINE == InputType.TYPE_TEXT_FLAG_MULTI_LINE
    }

    fun setHelpTextClickListener(onEvent: ((View) -> Unit)?) {
        // The Kotlin lambda is wrapped in a View.OnClickListener, and null clears any existing
        // listener.
        binding.helpMessage.setOnClickListener(onEvent?.let { e -> View.OnClickListener { e(it) } })
        setHelpTextAppearance(isLink = onEvent.isPresent())
    }

    /**
     * Nothing is reset for single-line types, so an earlier multiline height stays in place.
     */
    fun updateMultiline(inputType: Int) {
        if (isMultiline(inputType)) {
            binding.box.minHeight = context.toPixels(R.dimen.labeledEditTextMultilineMinHeight).toInt()
            binding.box.withConstraints { biasLabel() }
        }
    }

    /**
     * A vertical bias of 0 pins the label to the top of the taller multiline box.
     */
    private fun ConstraintSet.biasLabel() = setVerticalBias(R.id.labeledEditTextLabel, 0f)
    // endregion

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While not editable, touches are intercepted so the children don't receive them
        return !editable
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Focus requests are sent straight to the inner edit text, so the wrapper itself never
        // keeps focus.
        return editText.requestFocus(direction, previouslyFocusedRect)
    }

    /**
     * Holds the typed text alongside the parent view state.
     */
    class SavedState : BaseSavedState {
        var text: String = ""

        constructor(parcel: Parcel) : super(parcel) {
            // A null string from the parcel becomes an empty string.
            text = parcel.readString() ?: ""
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The text must be written after the parent state, matching the read order in the
            // parcel constructor.
            out.writeString(text)
        }

        constructor(superState: Parcelable?) : super(superState)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState = state as? SavedState
        // A state that is not a SavedState goes to the parent unchanged, and no text is restored.
        if (savedState == null) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(savedState.superState)
        labeledEditText.setText(savedState.text)
    }

    override fun onSaveInstanceState(): Parcelable =
        SavedState(super.onSaveInstanceState()).also {
            // A null text is saved as an empty string.
            it.text = labeledEditText.text?.toString() ?: ""
        }

    companion object {
        /**
         * Must match the tag the edit text carries in the inflated layout, or labeledEditText
         * lookups fail.
         */
        private const val LABELED_EDIT_TEXT_VIEW_TAG = "labeledEditText"
    }
}
