/*
 * Displays a popup screen filled by the injected presenter, which calls the show methods for
 * title, description, disclaimer, action text and photo. Action and close taps, and the system
 * back button, go to the presenter, which ends the screen through closeActivity. Injection runs
 * before super.onCreate, so the presenter is set before base-class creation code runs.
 */
package com.cydaza.rider.presentation.states.vehicle_selector.popup_vehicle

import ui.ImageLoader
import ui.hide
import ui.show

import android.os.Bundle

import com.cydaza.rider.RiderApplication
import com.cydaza.rider.databinding.ActivityPopupVehicleBinding

import annotations.InjectedPresenter

import base.BaseActivity

import javax.inject.Inject

import popupvehicle.PopupVehiclePresenter
import popupvehicle.PopupVehicleView

import viewbinding.ActivityViewBindingDelegate

class PopupVehicleActivity : BaseActivity(), PopupVehicleView {
    @InjectedPresenter
    @Inject
    lateinit var presenter: PopupVehiclePresenter

    override val binding: ActivityPopupVehicleBinding by ActivityViewBindingDelegate(ActivityPopupVehicleBinding::inflate)

    override fun setUpViews() {
        super.setUpViews()
        setupCloseButton()
        setupConfirmButton()
    }

    fun setupConfirmButton() =
        binding.popupVehicleButton.setOnClickListener { presenter.onActionClicked() }

    fun setupCloseButton() =
        binding.popupVehicleCloseButton.setOnClickListener { presenter.onCloseClicked() }

    override fun showLoading() {
        // Hides the content and the action button so only the loading view stays visible.
        binding.popupVehicleContainer.hide()
        binding.popupVehicleButton.hide()
        binding.popupVehicleLoadingView.show()
    }

    override fun showDisclaimer(disclaimerText: String) {
        binding.popupVehicleDisclaimer.text = disclaimerText
    }

    override fun showDescription(description: String) {
        binding.popupVehicleDescription.text = description
    }

    override fun showTitle(title: String) {
        binding.popupVehicleTitle.text = title
    }

    override fun showActionText(actionText: String) {
        binding.popupVehicleButton.text = actionText
    }

    override fun showPhoto(photoUrl: String) {
        ImageLoader(this).load(photoUrl, binding.popupVehicleImageView)
    }

    override fun closeActivity() {
        // Calls the superclass back handling directly, because this class's onBackPressed only
        // forwards to the presenter and would not close the screen.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
    }
}
