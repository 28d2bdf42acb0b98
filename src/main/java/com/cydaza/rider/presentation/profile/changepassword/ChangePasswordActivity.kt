/*
 * Runs the change-password screen as the passive view of ChangePasswordPresenter. Edits in the
 * current, new and confirmation fields go to the presenter. The presenter calls back through the
 * ChangePasswordView methods to show or clear field errors, enable the toolbar's done action and
 * toggle toolbar loading. Submit and back both start from the toolbar and hide the keyboard first.
 * Submit then sends all three texts to presenter.changePassword, while back leaves the screen.
 */
package com.cydaza.rider.presentation.profile.changepassword

import android.os.Bundle
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.ViewExtensions
import databinding.ActivityProfileChangePasswordBinding
import javax.inject.Inject
import password.ChangePasswordField
import password.ChangePasswordPresenter
import password.ChangePasswordView
import scope.ActivityScope
import validation.ValidationTrigger
import validation.validateFields
import viewbinding.ViewBindingProperty

class ChangePasswordActivity : BaseActivity(), ChangePasswordView {

    @Inject
    @field:ActivityScope
    lateinit var presenter: ChangePasswordPresenter

    /**
     * Rebuilt from binding on every read, so it always reflects the current views, in the order
     * current, new, confirmation.
     */
    private val formFields: List<FormEditTextField>
        get() = listOf(binding.currentPassword, binding.newPassword, binding.passwordConfirmation)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is already set before
        // any base-class creation work or view setup can reach it.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupView() {
        super.setupView()

        setupToolbar()
        bindFieldListeners()

        // Fields are reset after the listeners are bound, and focus then goes to the
        // current-password input; the safe call skips focus when its editText is null.
        resetFields()
        binding.currentPassword.editText?.requestFocus()
    }

    override fun showLoading() = with(binding.toolbar) { showProgressAnimation() }

    override fun hideToolbarLoading() = with(binding.toolbar) { hideProgressAnimation() }

    override fun hideProgressBar() = with(binding.toolbar) { hideProgressBar() }

    private fun setupToolbar() {
        with(binding.toolbar) {
            setTitle(R.string.change_password_screen_title)
            resetInitialState()
            hideProgressBar()
            onActionClicked { confirmSubmit() }
            setOnBackPressedListener { confirmBack() }
        }
    }

    private fun resetFields() = formFields.forEach(FormEditTextField::reset)

    // Maps a form field of the presenter to the input views that show it.
    fun ChangePasswordField.getFieldsFor(): Collection<FormEditTextField> {
        // Each handled field value yields a one-element list, e.g. PASSWORD gives [newPassword],
        // so clearFieldError and showFieldError act on exactly that view.
        val fields = mutableListOf<FormEditTextField>()
        when(this) {
            ChangePasswordField.PASSWORD_CURRENT -> fields.add(binding.currentPassword)
            ChangePasswordField.PASSWORD -> fields.add(binding.newPassword)
            ChangePasswordField.PASSWORD_CONFIRMATION -> fields.add(binding.passwordConfirmation)
        }
        return fields
    }

    override fun clearFieldError(field: ChangePasswordField) = field.getFieldsFor().forEach { it.clearError() }

    override fun showFieldError(field: ChangePasswordField, message: String) = field.getFieldsFor().forEach { it.showError(message) }

    override fun enableSubmit() = with(binding.toolbar) { showDoneAction() }

    override val binding: ActivityProfileChangePasswordBinding by ViewBindingProperty(ActivityProfileChangePasswordBinding::inflate)

    private fun confirmSubmit() {
        dismissKeyboardThen { submitPasswordChange() }
    }

    private fun submitPasswordChange() {
        presenter.changePassword(
            binding.currentPassword.text.toString(),
            binding.newPassword.text.toString(),
            binding.passwordConfirmation.text.toString()
        )
    }

    private fun confirmBack() {
        dismissKeyboardThen { goBack() }
    }

    override fun goBack() = onBackPressed()

    private fun bindFieldListeners() {
        // Each watcher uses ValidationTrigger.WHEN_IN_FOCUS and passes the field's whole current
        // text to the matching presenter callback.
        binding.currentPassword.setTextWatcher(ValidationTrigger.WHEN_IN_FOCUS) { presenter.onCurrentPasswordChanged(binding.currentPassword.text.toString()) }
        binding.newPassword.setTextWatcher(ValidationTrigger.WHEN_IN_FOCUS) { presenter.onNewPasswordChanged(binding.newPassword.text.toString()) }
        binding.passwordConfirmation.setTextWatcher(ValidationTrigger.WHEN_IN_FOCUS) { presenter.onPasswordConfirmationChanged(binding.passwordConfirmation.text.toString()) }

        formFields.validateFields()
    }

    override fun showInsecurePasswordError() {
        // Shown directly on the new-password field, apart from the presenter's per-field error
        // mapping.
        binding.newPassword.showError(getString(R.string.new_pass_insecure_error))
    }

    override fun clearNewPasswordError() {
        binding.newPassword.clearError()
    }

    /**
     * Defers onHide until the keyboard is hidden, so submit and back both act with the keyboard
     * already gone.
     */
    override fun dismissKeyboardThen(onHide: () -> Unit) {
        ViewExtensions.runAfterKeyboardHidden(this, onHide)
    }
}
