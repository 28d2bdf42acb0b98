/*
 * Asks for one manifest permission, named in its arguments, and reports the answer to the hosting
 * BaseActivity as a Result. On each start it checks the permission: if it is already granted it
 * reports true without asking, and otherwise it launches the system request, whose answer is
 * reported the same way. The permission travels as the enum name and is parsed back with valueOf.
 */
package com.telrofen.welcome_sdk.ui.permissions

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.BaseFragment

/**
 * Asks for a permission a module needs before it goes on; its result tells the screen whether it
 * was granted.
 */
class PermissionOnboardingFragment : BaseFragment() {

    /**
     * Each value carries the manifest permission it requests; only CAMERA exists.
     */
    enum class Permission(val manifestPermission: String) {
        CAMERA(Manifest.permission.CAMERA)
    }

    class Result(val permission: Permission, val granted: Boolean) : FragmentResult

    /**
     * Read from the arguments on every access; a missing argument fails at !!, and an unknown name
     * fails in valueOf.
     */
    private val permission: Permission
        get() = Permission.valueOf(requireArguments().getString(ARG_PERMISSION)!!)

    /**
     * Registered as a field initializer, so registration happens while the fragment is created,
     * before it starts, as the Activity Result API requires.
     */
    private val request = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        publish(granted)
    }

    override fun onStart() {
        super.onStart()
        // Already granted: reports true at once and shows no system dialog.
        if (ContextCompat.checkSelfPermission(requireContext(), permission.manifestPermission) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            publish(true)
        } else {
            request.launch(permission.manifestPermission)
        }
    }

    /**
     * The cast requires the host activity to be a BaseActivity.
     */
    private fun publish(granted: Boolean) {
        (requireActivity() as BaseActivity).handleFragmentResult(Result(permission, granted))
    }

    companion object {
        private const val ARG_SCREEN_NAME = "screenName"
        private const val ARG_PERMISSION = "permission"

        @JvmStatic
        fun newInstance(screenName: ScreenName, permission: Permission) = PermissionOnboardingFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_SCREEN_NAME, screenName.name)
                putString(ARG_PERMISSION, permission.name)
            }
        }
    }
}
