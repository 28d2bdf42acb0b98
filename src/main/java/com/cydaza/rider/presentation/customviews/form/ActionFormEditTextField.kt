/*
 * Extends FormEditTextField with setAction, which installs an empty click listener on the right
 * drawable and enables the clear option.
 */
package com.cydaza.rider.presentation.customviews.form

import android.content.Context
import android.util.AttributeSet

class ActionFormEditTextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FormEditTextField(context, attrs, defStyleAttr) {

    class ActionParams

    fun setAction(action: ActionParams) {
        setRightDrawableClickListener { }
        isClearEnabled = true
    }
}
