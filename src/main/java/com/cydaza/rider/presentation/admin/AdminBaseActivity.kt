package com.cydaza.rider.presentation.admin

import com.cydaza.rider.databinding.ActivityAdminBinding
import mvp.BaseActivity3
import mvp.PresenterHost
import viewbinding.ViewBindingDelegate

/**
 * The admin tools' screen, with and without a session: who is signed in, and the tools it opens.
 */
abstract class AdminBaseActivity : BaseActivity3(), PresenterHost {

    private val binding: ActivityAdminBinding by ViewBindingDelegate(ActivityAdminBinding::inflate)

    override fun viewBinding(): ActivityAdminBinding = binding
}
