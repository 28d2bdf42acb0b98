package com.telrofen.welcome_sdk.ui.permissions

/**
 * A screen that shows a dialog for a permission it can't go on without: the dialog's button sends
 * the user to the app's settings through it.
 */
interface PermissionsMandatoryContract {

    interface View {
        fun onBtnOpenSettingsClicked()
    }
}
