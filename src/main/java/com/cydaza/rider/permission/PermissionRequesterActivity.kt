/*
 * Activity that shows one permission prompt through view binding and forwards both button taps to
 * the injected presenter, passing the permission currently shown.
 */
package com.cydaza.rider.permission

import android.os.Bundle
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityPermissionsBinding
import javax.inject.Inject
import scopes.ActivityScope
import viewbinding.ActivityViewBindingDelegate

class PermissionRequesterActivity : BaseActivity(), PermissionView {

    override val binding: ActivityPermissionsBinding by ActivityViewBindingDelegate(ActivityPermissionsBinding::inflate)

    @ActivityScope
    @Inject
    lateinit var presenter: PermissionPresenter

    override fun showPermission(userName: String?, permission: Permission) {

        binding.icon.setImageResource(permission.iconRes())

        // With a user name, the title uses the permission's per-name string with the name as
        // format argument; with null, a fallback string.
        binding.title.text = userName?.let { getString(permission.titleFor(it), it) }
            ?: getString(permission.fallbackText())

        binding.description.text = permission.description()
        binding.firstButton.text = permission.actionText()

        // Listeners are replaced on every call, so each tap reports the latest permission.
        binding.secondButton.setOnClickListener {
            presenter.onSecondButtonClick(permission)
        }

        binding.firstButton.setOnClickListener {
            presenter.onFirstButtonClick(permission)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter is already set while the base
        // class starts.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
