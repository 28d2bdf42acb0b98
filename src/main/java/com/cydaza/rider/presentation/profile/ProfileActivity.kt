/*
 * ProfileActivity is a passive view for ProfilePresenter that shows and edits the user's profile
 * form. It forwards each field edit, click, back press and activity result to the presenter, and
 * draws whatever the presenter asks for: field errors, banners, dialogs, menu progress and the
 * avatar. Choosing an avatar is a round trip: the presenter opens the source dialog, a launcher
 * returns an image URI, that URI is resolved to a file and passed back, and the presenter then
 * calls onAvatarFileReady, which decodes the file and reports the bitmap back. avatarState is
 * Compose state read by the avatar button, so assigning it redraws the button. pendingPhotoUri
 * carries the camera target from takePicture to the camera result callback.
 */
package com.cydaza.rider.presentation.profile

import actionsheet.ButtonStyle
import actionsheet.LogoutAction
import actionsheet.LogoutDialogModel
import activityresult.ActivityResultEvent
import alerts.UnsavedChangesDialog
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.fragment.app.DialogFragment
import avatar.AvatarMenuButton
import avatar.AvatarState
import avatarpicker.AvatarBitmap
import avatarpicker.AvatarFiles
import avatarpicker.AvatarPickerDialog
import base.BaseActivity
import base.PresenterHost
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.domain.mobiledata.MobileData
import com.cydaza.rider.domain.user.NotificationSubscription
import com.cydaza.rider.presentation.customviews.form.FormEditTextField
import com.cydaza.rider.presentation.utils.hideSoftKeyboard
import com.cydaza.rider.presentation.utils.withActivity
import ui.TextResource
import common.decodeBitmap
import common.toValueMap
import databinding.ActivityProfileBinding
import extensions.setVisible
import extensions.show
import scopes.ActivityScope
import dialogs.ActionSheetDialog
import dialogs.PermissionsDialog
import feedback.FeedbackBanner
import feedback.FeedbackMessage
import feedback.FeedbackType
import com.cydaza.rider.presentation.fonts.FontStyle
import forms.FocusMode
import forms.enableFormOnChange
import outcome.Outcome
import presenter.Presenter
import theme.AppTheme
import theme.AppThemeValues
import userprofile.FormField
import userprofile.ProfilePresenter
import userprofile.ProfileView
import userprofile.UserForm
import viewbinding.ViewBindingDelegate
import java.io.File
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implements ProfileView for the presenter's calls and PresenterHost so the base activity can look
 * up presenters through the injected map.
 */
class ProfileActivity : BaseActivity(), ProfileView, PresenterHost {
    override val binding: ActivityProfileBinding by ViewBindingDelegate(ActivityProfileBinding::inflate)
    /**
     * Injected per activity; as a lateinit, reading it before RiderApplication.inject runs in
     * onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    @ActivityScope
    lateinit var presenter: ProfilePresenter

    /**
     * Providers keyed by view interface class, required by PresenterHost; filled by the same
     * injection as presenter.
     */
    @Inject
    override lateinit var presenters: Map<Class<out PresenterView>, @JvmSuppressWildcards Provider<Presenter<*>>>
    
    /**
     * Dialogs keyed by class name; in this class only showAvatarSourceDialog stores an entry, and
     * showing it again replaces the previous one.
     */
    private val dialogFragments = mutableMapOf<String, DialogFragment>()
    /**
     * Set in takePicture just before launching the camera and read in the camera callback; stays
     * null until a capture has been started.
     */
    private var pendingPhotoUri: Uri? = null
    /**
     * Backed by mutableStateOf so the composable in setupComposedViews recomposes whenever a URL
     * or bitmap is assigned; null until one of them is.
     */
    private var avatarState: AvatarState? by mutableStateOf(null)
    
    /**
     * Lazy so resources are read only once the activity is attached to its context, not while
     * fields are initialised.
     */
    private val avatarSize: Int by lazy { resources.getDimensionPixelSize(R.dimen.profile_avatar_size) }
    /**
     * Registered in a field initializer, which meets the rule that result launchers are registered
     * before the activity starts. A picture is reported only when success is true and a capture
     * URI exists; otherwise the presenter is told the capture was cancelled.
     */
    private val takePictureLauncher =
        registerForActivityResult(ActivityResultContracts.TakePicture()){ success ->
            pendingPhotoUri?.takeIf { success }?.let { imageUri ->
                presenter.onAvatarImagePicked(AvatarFiles.resolve(this, imageUri))
            } ?: presenter.onTakePictureCancelled()
        }
        private val pickMediaLauncher =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { imageUri ->
                if (imageUri != null) {
                    presenter.onAvatarImagePicked(AvatarFiles.resolve(this, imageUri))
                } else {
                    // The cancel path also tells the presenter whether the system photo picker is
                    // available on this device.
                    presenter.onGalleryPickCancelled(ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this))
                }
            }
 /**
  * Mirrors the last value passed to setLoading.
  */
 private var isLoading = false
 /**
  * Registers every form listener once the base views exist; the menu is disabled in setupMenu and
  * stays so until the presenter calls enableMenu.
  */
 override fun setupViews() {
     super.setupViews()
     setupComposedViews()
     setupMenu()
     editableFields.enableFormOnChange()
     binding.nameFormField.textChangeListener(FocusMode.WHEN_IN_FOCUS) {
         presenter.onNameChanged(it)
     }
     binding.surnameFormField.textChangeListener(FocusMode.WHEN_IN_FOCUS) {
         presenter.onSurnameChanged(it)
     }
     binding.emailFormField.textChangeListener(FocusMode.WHEN_IN_FOCUS) {
         presenter.onEmailChanged(it)
     }
     binding.idNumberFormField.textChangeListener(FocusMode.WHEN_IN_FOCUS) {
         presenter.onNationalIdNumberChanged(it)
     }
     // The phone number cannot be typed here; a tap is reported to the presenter instead.
     binding.phoneFormField.setEditable(false)
     binding.phoneFormField.setOnClickListener {
         presenter.onPhoneFieldClicked()
     }
     binding.homeAddressFormField.textChangeListener(FocusMode.WHEN_IN_FOCUS) {
         presenter.onHomeAddressChanged(it)
     }
     // Help text shows only while the address field has focus and no error, which is the same rule
     // clearFieldError restores. On focus the header collapses, and 250 ms later the field is
     // scrolled into view only if it is still not fully visible.
     binding.homeAddressFormField.setOnFocusChangedListener { _, hasFocus->
         binding.homeAddressFormField.setHelpTextVisible(hasFocus
             && !binding.homeAddressFormField.hasError())
         if(hasFocus){
             binding.collapsingLayout.collapse()
             binding.scrollView.postDelayed({
             if (!isViewVisible(binding.homeAddressFormField)) {
                 scrollToView(binding.homeAddressFormField)
             }
             }, 250)
         }
     }
     // Per-build resource flags decide whether the phone field and the change-password button are
     // active.
     binding.phoneFormField.setIsFieldEnabled(resources.getBoolean(R.bool.isMobileFieldEnabledInProfileScreen))
     val shouldEnableChangePasswordButton = resources.getBoolean(R.bool.is_change_password_button_visible_in_profile)
     binding.changePasswordButton.setVisible(shouldEnableChangePasswordButton)
     binding.changePasswordButton.setOnClickListener {
         presenter.onChangePasswordClicked()
     }
     binding.avatarEditButton.setOnClickListener {
         presenter.onAvatarEditClicked()
     }
     // Styles the delete action as plain text, with no background.
     binding.deleteButton.fontStyle = FontStyle.NORMAL
     binding.deleteButton.setBackgroundColor(Color.TRANSPARENT)
     binding.deleteButton.setOnClickListener {
         presenter.onDeleteClicked()
     }
 }
    
    private fun setupComposedViews() {
        binding.avatarComposeView.setContent {
            AppTheme(
                useDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)
            ) {
                // remember keeps one bound reference across recompositions, so the onClick lambda
                // does not take a new function object each time avatarState changes.
                val onAvatarImageSelected = remember { presenter::onAvatarImageSelected }
                AvatarMenuButton(
                    icon = R.drawable.ic_camera,
                    backgroundColor = AppThemeValues.colors.primary,
                    iconColor = AppThemeValues.colors.onPrimary,
                    avatar = avatarState,
                    onClick = {
                        onAvatarImageSelected()
                    }
                )
            }
        }
    }
    
    fun setupMenu() {
        // Back from the header icon goes through onBackPressed, and so also ends up at the
        // presenter.
        binding.collapsingLayout.setOnLeftIconListener { onBackPressed() }
        disableMenu()
        binding.collapsingLayout.setMenuListener {
            presenter.onSaveClicked()
        }
    }

    /**
     * Read from the collapsing layout on each access, so enable, disable and progress calls always
     * act on its current menu item.
     */
    val menuItem: MenuItem
        get() = binding.collapsingLayout.menuItem

    /**
     * Rebuilt on every access: name, surname, address, the ID field only while it is enabled, then
     * email. After markIdValidated disables the ID field, the next read leaves it out.
     */
    val editableFields: List<FormEditTextField>
        get() {
            val fields = mutableListOf<FormEditTextField>(
                binding.nameFormField,
                binding.surnameFormField,
                binding.homeAddressFormField
            )
            if (binding.idNumberFormField.isFieldEnabled()) {
                fields.add(binding.idNumberFormField)
            }
            fields.add(binding.emailFormField)
            return fields
        }

    override fun showGenericError() {
        val feedbackMessage = FeedbackMessage(
            TextResource(R.string.error_generic_message_short),
            FeedbackType.ERROR
        )
        FeedbackBanner.show(binding.collapsingLayout, feedbackMessage)
    }

    override fun showPhoneValidationError() {
        val feedbackMessage = FeedbackMessage(
            TextResource(R.string.validation_phone_fail),
            FeedbackType.ERROR
        )
        FeedbackBanner.show(binding.collapsingLayout, feedbackMessage)
    }

    override fun showSaveError() {
        val feedbackMessage = FeedbackMessage(
            TextResource(R.string.profile_save_error),
            FeedbackType.ERROR
        )
        FeedbackBanner.show(binding.collapsingLayout, feedbackMessage)
    }

    /**
     * MOBILE maps to two views. The prefix gets a single-space error, so it shows the error state
     * without repeating the text, and only the number shows the message. Fields with no views,
     * such as COUNTRY, do nothing.
     */
    override fun showFieldError(field: FormField, message: String) {
        val fieldViews = getFieldViews(field)
        fieldViews.forEach { formEditTextField ->
            if (formEditTextField == binding.phoneFormField.phonePrefixFormField) {
                formEditTextField.setError(" ")
            } else {
                formEditTextField.setError(message)
                formEditTextField.setHelpTextVisible(false)
            }
        }
    }

    /**
     * For HOME_ADDRESS the help text comes back only if the field still has focus, as in the focus
     * listener.
     */
    override fun clearFieldError(field: FormField) {
        val fieldViews = getFieldViews(field)
        fieldViews.forEach { formEditTextField ->
            formEditTextField.clearError()
            if (field == FormField.HOME_ADDRESS) {
                if (binding.homeAddressFormField.hasFocus()) {
                    formEditTextField.setHelpTextVisible(true)
                }
            }
        }
    }

    override fun showMenuProgress() {
        // Swaps the save action for an inflated progress bar; hideMenuProgress clears the action
        // view to bring the normal item back.
        menuItem.actionView = layoutInflater.inflate(R.layout.menu_progress_bar, null)
    }

    override fun hideMenuProgress() {
        menuItem.actionView = null
    }

    override fun enableMenu() {
        menuItem.isEnabled = true
    }

    override fun disableMenu() {
        menuItem.isEnabled = false
    }

    override fun hideKeyboard() {
        hideSoftKeyboard()
    }

    /**
     * Updates the on-screen avatar first, then hands the same bitmap, wrapped, to the presenter.
     */
    fun setAvatarBitmap(avatarBitmap: Bitmap) {
        avatarState = AvatarState.Bitmap(avatarBitmap)
        presenter.onAvatarBitmapChanged(AvatarBitmap(avatarBitmap))
    }

    /**
     * Camera choice goes to the presenter, while the gallery choice launches the picker directly
     * from this activity.
     */
    override fun showAvatarSourceDialog() {
        val instance = AvatarPickerDialog.newInstance(
            cameraAction = presenter::onAvatarCameraSourceSelected,
            galleryAction = ::pickImageFromGallery
        )
        instance.show(supportFragmentManager, AvatarPickerDialog::class.java.name)
        dialogFragments[AvatarPickerDialog::class.java.name] = instance
    }

    override fun showPermissionsDeniedDialog() {
        PermissionsDialog(
            activity = this,
            titleId = R.string.permissions_permanently_denied_message,
            negativeTextId = R.string.payments_remove_payment_method_cancel,
            positiveTextId = R.string.permissions_permanently_denied_action_button,
            onPositiveAction = { presenter.onPermissionsSettingsSelected() }
        ).display()
    }

    /**
     * The only agree action is destructive and confirms logout through the presenter; the go-back
     * action has no function of its own.
     */
    override fun showLogoutConfirmation() {
        val title = getString(R.string.logout_confirmation_title)
        val dialogModel = LogoutDialogModel(
            title = title,
            body = "",
            image = null,
            agreeActions = listOf(
                LogoutAction(
                    body = getString(R.string.view_profile_logout),
                    style = ButtonStyle.DESTRUCTIVE,
                    function = { presenter.onLogoutConfirmed() }
                )
            ),
            disagreeAction = LogoutAction(
                body = getString(R.string.general_go_back)
            )
        )
        // The sheet is posted to the UI thread, so this method may be called from another thread.
        withActivity {
            runOnUiThread {
                ActionSheetDialog.newInstance(dialogModel)
                    .show(supportFragmentManager, ActionSheetDialog::class.java.name)
            }
        }
    }

    override fun showUnsavedChangesDialog() {
        UnsavedChangesDialog(
            titleId = R.string.edit_profile_unsaved_changes_alert_title,
            bodyId = R.string.edit_profile_unsaved_changes_alert_body,
            negativeTextId = R.string.cancel,
            positiveTextId = R.string.general_accept,
            onPositiveAction = { presenter.onUnsavedChangesDiscarded() }
        ).show(supportFragmentManager, UnsavedChangesDialog::class.java.name)
    }

    /**
     * The URI is stored before launching because the callback receives only a success flag, not
     * the image location.
     */
    override fun takePicture() {
        val captureUri = AvatarFiles.createCaptureUri(this)
        pendingPhotoUri = captureUri
        takePictureLauncher.launch(captureUri)
    }

    fun pickImageFromGallery() {
        // Restricts the picker to images, so no video can reach onAvatarImagePicked.
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    override fun onAvatarFileReady(avatarFile: File) {
        // Decodes at avatarSize. A null decode is ignored, which leaves the avatar unchanged and
        // the presenter unnotified.
        decodeBitmap(avatarFile, avatarSize)?.let {
            setAvatarBitmap(it)
        }
    }

    override fun setLoading(value: Boolean) {
        isLoading = value
        binding.avatarEditButton.setLoading(isLoading)
    }

    override fun onUserFormLoaded(userForm: UserForm, countryConfig: MobileData?) {
        // Old errors are cleared first so none remain on freshly loaded values.
        clearFieldErrors()
        binding.nameFormField.setText(userForm.name)
        binding.surnameFormField.setText(userForm.surname)
        binding.emailFormField.setText(userForm.email)
        binding.phoneFormField.setPhone(userForm.phonePrefix, userForm.phoneNumber)
        binding.homeAddressFormField.setText(userForm.homeAddress)
        binding.idNumberFormField.setText(userForm.nationalIdNumber)
        setAvatarUrl(userForm.avatarUrl)
        // No flag is shown when there is no country config or no flag for the prefix.
        binding.phoneFormField.loadFlag(countryConfig?.getCountryFlagFromCode(userForm.phonePrefix))
        // Checked only for NotificationSubscription.ALL. The state is set before the listener is
        // attached, so loading does not fire onNewsletterToggled; a reload replaces the listener.
        binding.newsletterSwitch.isChecked = userForm.notificationSubscription == NotificationSubscription.ALL
        binding.newsletterSwitch.setOnCheckedChangeListener { _, isChecked ->
            presenter.onNewsletterToggled(isChecked)
        }
        binding.nameFormField.editText?.requestFocus()
    }

    fun setAvatarUrl(avatarUrl: String?) {
        // A null URL is still wrapped in AvatarState.Url; how it is drawn is left to
        // AvatarMenuButton.
        avatarState = AvatarState.Url(avatarUrl)
    }

    override fun setPhoneNumber(prefix: String, number: String, config: MobileData?) {
        binding.phoneFormField.setPhone(prefix, number)
        binding.phoneFormField.loadFlag(config?.getCountryFlagFromCode(prefix))
    }

    /**
     * Locks the ID field and shows the validated icon, then rebinds change tracking on the
     * recomputed editableFields, which no longer include the ID field.
     */
    override fun markIdValidated() {
        binding.idNumberFormField.setFieldEnabled(false)
        binding.idNumberFormField.setRightDrawable(R.drawable.ic_idvalidated)
        binding.idNumberFormField.rightIconView.show()
        editableFields.enableFormOnChange()
    }

    // True when the view lies entirely inside the visible part of the scroll view.
    fun isViewVisible(view: View): Boolean {
        val top = view.top
        val bottom = view.bottom
        val scrollY = binding.scrollView.scrollY
        val visibleBottom = binding.scrollView.height + scrollY
        // Example: scrollY 100 and height 800 give a visible range from 100 to 900, so a view from
        // 850 to 950 is not visible.
        return scrollY <= top && bottom <= visibleBottom
    }

    // Scrolls so the view's bottom edge lines up with the bottom of the scroll view.
    fun scrollToView(view: View) {
        val top = view.top
        val height = view.height
        val scrollViewHeight = binding.scrollView.height
        // Example: top 1200, height 100 and scroll view height 800 give 1200 - 700 = 500. With
        // main content 1000 high the upper limit is 1000 - 800 = 200, so the scroll goes to 200.
        val scrollTarget = (top - (scrollViewHeight - height))
            .coerceIn(0, binding.mainContent.height - scrollViewHeight)
        binding.scrollView.smoothScrollTo(0, scrollTarget)
    }

    /**
     * Both phone sub-fields are disabled one by one, since the phone wrapper itself is not in this
     * list; enableFormFields reverses the same seven views.
     */
    override fun disableFormFields() {
        listOf(
            binding.nameFormField,
            binding.surnameFormField,
            binding.homeAddressFormField,
            binding.emailFormField,
            binding.phoneFormField.phoneNumberFormField,
            binding.phoneFormField.phonePrefixFormField,
            binding.idNumberFormField,
        ).forEach {
            it.setViewEnabled(false)
        }
    }

    override fun enableFormFields() {
        listOf(
            binding.nameFormField,
            binding.surnameFormField,
            binding.homeAddressFormField,
            binding.emailFormField,
            binding.phoneFormField.phoneNumberFormField,
            binding.phoneFormField.phonePrefixFormField,
            binding.idNumberFormField,
        ).forEach {
            it.setViewEnabled(true)
        }
    }

    /**
     * Resets validation on the same seven views, including both phone sub-fields.
     */
    private fun clearFieldErrors() {
        listOf(
            binding.nameFormField,
            binding.surnameFormField,
            binding.homeAddressFormField,
            binding.emailFormField,
            binding.phoneFormField.phoneNumberFormField,
            binding.phoneFormField.phonePrefixFormField,
            binding.idNumberFormField
        ).forEach {
            it.resetValidation()
        }
    }

    private fun getFieldViews(field: FormField): Collection<FormEditTextField> {
        // A when with no else over FormField, so a new constant will not compile until it is
        // mapped here. LOYALTY_PROGRAM, LOYALTY_PROGRAM_CARD_NUMBER and COUNTRY have no view on
        // this screen.
        return when (field) {
            FormField.NAME -> listOf(binding.nameFormField)
            FormField.SURNAME -> listOf(binding.surnameFormField)
            FormField.EMAIL -> listOf(binding.emailFormField)
            FormField.MOBILE -> listOf(
                binding.phoneFormField.phonePrefixFormField,
                binding.phoneFormField.phoneNumberFormField
            )
            FormField.HOME_ADDRESS -> listOf(binding.homeAddressFormField)
            FormField.NATIONAL_ID_NUMBER -> listOf(binding.idNumberFormField)
            FormField.LOYALTY_PROGRAM -> listOf()
            FormField.LOYALTY_PROGRAM_CARD_NUMBER -> listOf()
            FormField.COUNTRY -> listOf()
        }
    }
    
override fun onCreate(savedInstanceState: Bundle?) {
    // Injection runs before super.onCreate so presenter and presenters are set before the base
    // class's creation code runs.
    RiderApplication.inject(this)
    super.onCreate(savedInstanceState)
}

override fun onBackPressed() {
    // super is not called, so the activity does not close here; the presenter decides what back
    // does.
    presenter.onBackPressed()
}

override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request codes 97 and 98 are forwarded. A missing intent or extras becomes an empty
    // bundle, so the presenter always gets a map. RESULT_OK becomes Success, and every other
    // result code becomes Failure with a Canceled event.
    if (requestCode == 97 || requestCode == 98) {
        val bundle = data?.extras ?: Bundle.EMPTY
        val extras = bundle.toValueMap()
        if (resultCode == Activity.RESULT_OK) {
            presenter.handleActivityResult(Outcome.Success(ActivityResultEvent.Ok(requestCode, extras)))
        } else {
            presenter.handleActivityResult(Outcome.Failure(ActivityResultEvent.Canceled(requestCode, extras)))
        }
    }
}


    companion object
}
