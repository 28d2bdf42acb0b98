package userprofile

import com.cydaza.rider.domain.mobiledata.MobileData
import java.io.File

/**
 * The profile screen as its presenter drives it.
 */
interface ProfileView {
    fun showGenericError()
    fun showPhoneValidationError()
    fun showSaveError()
    fun showFieldError(field: FormField, message: String)
    fun clearFieldError(field: FormField)
    fun showMenuProgress()
    fun hideMenuProgress()
    fun enableMenu()
    fun disableMenu()
    fun hideKeyboard()
    fun showAvatarSourceDialog()
    fun showPermissionsDeniedDialog()
    fun showLogoutConfirmation()
    fun showUnsavedChangesDialog()
    fun takePicture()
    fun onAvatarFileReady(avatarFile: File)
    fun setLoading(value: Boolean)
    fun onUserFormLoaded(userForm: UserForm, countryConfig: MobileData?)
    fun setPhoneNumber(prefix: String, number: String, config: MobileData?)
    fun markIdValidated()
    fun disableFormFields()
    fun enableFormFields()
}
