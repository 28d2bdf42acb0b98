/*
 * A horizontal toolbar that inflates its own layout and holds one slot that shows either an action
 * button or a progress indicator. Callers set the title, wire the back and action clicks, and move
 * it through its states: reset, action shown, progress, then back to the action. Each state method
 * only flips the visibility of these two views.
 */
package com.cydaza.rider.presentation.profile.changepassword

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import br.com.bravono.R
import databinding.ChangePasswordToolbarBinding

/**
 * The change-password screen's toolbar: back, title, and the submit action ("Done") that turns into a
 * progress animation while the change is sent.
 */
class ChangePasswordToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The two-argument inflate attaches the layout's views directly into this LinearLayout, so the
     * toolbar has no wrapper view.
     */
    private val binding = ChangePasswordToolbarBinding.inflate(LayoutInflater.from(context), this)

    fun setTitle(@StringRes title: Int) {
        binding.toolbarTitle.setText(title)
    }

    /** No action and no progress shown. */
    fun resetInitialState() {
        binding.toolbarAction.isVisible = false
        binding.toolbarProgress.isVisible = false
    }

    fun showDoneAction() {
        binding.toolbarAction.isVisible = true
    }

    fun showProgressAnimation() {
        // The action and the progress swap places, so only one of them fills the slot at a time.
        binding.toolbarAction.isVisible = false
        binding.toolbarProgress.isVisible = true
    }

    fun hideProgressAnimation() {
        binding.toolbarProgress.isVisible = false
        binding.toolbarAction.isVisible = true
    }

    /**
     * Unlike hideProgressAnimation, this leaves the action's visibility as it is, so after
     * showProgressAnimation neither view shows.
     */
    fun hideProgressBar() {
        binding.toolbarProgress.isVisible = false
    }

    /**
     * Replaces any earlier listener on the action view; the listener stays set while the view is
     * hidden.
     */
    fun onActionClicked(listener: () -> Unit) {
        binding.toolbarAction.setOnClickListener { listener() }
    }

    fun setOnBackPressedListener(listener: () -> Unit) {
        binding.toolbarBack.setOnClickListener { listener() }
    }

    /**
     * Lays the inflated children out in a row over the toolbar's background colour.
     */
    init {
        orientation = HORIZONTAL
        setBackgroundResource(R.color.change_password_toolbar)
    }
}
