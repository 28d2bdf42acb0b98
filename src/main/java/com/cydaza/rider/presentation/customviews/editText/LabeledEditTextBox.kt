/*
 * Acts as the container box for the labelled input, holding the text input layout, the right icon
 * and the disabled and error flags. It adds a custom error drawable state to its own drawable
 * states. setErrorState turns this state on or off and refreshes the background so that error
 * styling follows.
 */
package com.cydaza.rider.presentation.customviews.editText

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import br.com.bravono.R
import com.google.android.material.textfield.CydazaTextInputLayout
import xf.LabeledEditTextBoxBinding

class LabeledEditTextBox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LabeledEditTextBoxBinding.inflate(LayoutInflater.from(context), this)

    private var errorState = false

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so that state_error can be merged into the array without
        // overflowing it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (errorState) View.mergeDrawableStates(drawableState, intArrayOf(R.attr.state_error))
        return drawableState
    }

    fun setErrorState(isError: Boolean) {
        errorState = isError
        // Refreshing makes onCreateDrawableState run again, so the background selector picks up
        // the error state at once.
        refreshDrawableState()
    }

    init {
        // Lets the box's background also react to states such as focus from the edit text inside
        // it.
        setAddStatesFromChildren(true)

        setBackgroundResource(R.drawable.labeled_edit_text_backgound)
    }

    val disabledFlag: ImageView get() = binding.disabledFlag
    val errorFlag: ImageView get() = binding.errorFlag
    val labeledEditTextLabel: CydazaTextInputLayout get() = binding.labeledEditTextLabel
    val rightIcon: ImageView get() = binding.rightIcon
}
