/*
 * Builds an alert whose icon, title and message come from resource ids in its arguments, and whose
 * button opens this app's details page in system settings. Each time the dialog resumes, for
 * example after the user comes back from settings, it checks the stored permission and dismisses
 * itself once that permission is granted.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules

/**
 * Tells the user that the module can't go on without a permission they refused, and sends them to
 * the app's settings to grant it; once it is granted the dialog goes away.
 */
class PermissionsMandatoryDialog : DialogFragment() {

    /**
     * Icon, title and message are resource ids read back from the arguments newInstance stored.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        return AlertDialog.Builder(requireContext())
            .setIcon(arguments.getInt(ARG_IMAGE))
            .setTitle(arguments.getInt(ARG_TITLE))
            .setMessage(arguments.getInt(ARG_SUBTITLE))
            .setPositiveButton(R.string.onboard_sdk_open_settings) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.fromParts("package", requireContext().packageName, null))
                )
            }
            .create()
    }

    /**
     * Runs on each resume, so a permission granted in settings closes the dialog when the user
     * returns.
     */
    override fun onResume() {
        super.onResume()
        val permission = requireArguments().getString(ARG_PERMISSION)
        // With no permission stored, the dialog stays until the user dismisses it.
        if (permission != null &&
            ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
        ) {
            dismiss()
        }
    }

    companion object {
        private const val ARG_IMAGE = "image"
        private const val ARG_TITLE = "title"
        private const val ARG_SUBTITLE = "subtitle"
        private const val ARG_PERMISSION = "permission"

        /**
         * The module and repository are the screen's; showing the dialog needs neither.
         */
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun newInstance(
            image: Int,
            title: Int,
            subtitle: Int,
            permission: String,
            module: Modules,
            repository: IncodeWelcomeRepository
        ) = PermissionsMandatoryDialog().apply {
            // Only the four display and permission values go into the arguments, so they survive
            // the fragment being recreated.
            arguments = Bundle().apply {
                putInt(ARG_IMAGE, image)
                putInt(ARG_TITLE, title)
                putInt(ARG_SUBTITLE, subtitle)
                putString(ARG_PERMISSION, permission)
            }
        }
    }
}
