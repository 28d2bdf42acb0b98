/*
 * Shows a title, message, image and button label from the DeprecationState that the presenter
 * passes to render. A button tap goes back to presenter.onActionClicked, and openAppStore opens
 * the Google Play page for the package it is given.
 */
package com.cydaza.rider.presentation.deprecation

import android.os.Bundle

import base.BaseActivity

import com.cydaza.rider.RiderApplication

import databinding.ActivityDeprecationBinding

import deprecation.DeprecationPresenter
import deprecation.DeprecationState
import deprecation.DeprecationView

import javax.inject.Inject

import scopes.ActivityScope

import ui.load
import ui.openGooglePlay

import viewbinding.ActivityViewBindingDelegate

class DeprecationActivity : BaseActivity(), DeprecationView {

    @Inject @ActivityScope
    lateinit var presenter: DeprecationPresenter

    override val binding by ActivityViewBindingDelegate(ActivityDeprecationBinding::inflate)

    override fun render(state: DeprecationState) {
        binding.title.text = state.title.resolve(this)
        binding.message.text = state.message.resolve(this)
        binding.image.load(state.image)
        binding.button.text = state.buttonText.resolve(this)
    }

    override fun openAppStore(appPackage: String) {
        openGooglePlay(appPackage)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so presenter is assigned before base-class
        // creation; the click listener reads it only when tapped.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        binding.button.setOnClickListener { presenter.onActionClicked() }
    }
}
