/*
 * Passive vehicle popup shown at checkout, filled in by PopupVehiclePresenter through the
 * PopupVehicleView setters. Text, description, photo and button label are set one by one, and
 * showContent then swaps the loading view for the content. The close button and system back both
 * only notify the presenter, which ends the screen by calling closeScreen.
 */
package com.cydaza.rider.presentation.states.checkout.popup_vehicle

import android.os.Bundle
import base.BaseActivity
import com.cydaza.rider.RiderApplication
import databinding.ActivityPopupVehicleBinding
import javax.inject.Inject
import popupvehicle.PopupVehiclePresenter
import popupvehicle.PopupVehicleView
import scopes.ActivityScope
import ui.ImageLoader
import ui.hide
import ui.show
import viewbinding.ActivityViewBindingDelegate

internal class PopupVehicleActivity : BaseActivity(), PopupVehicleView {

    override val binding: ActivityPopupVehicleBinding by ActivityViewBindingDelegate(ActivityPopupVehicleBinding::inflate)

    @Inject
    @ActivityScope
    lateinit var presenter: PopupVehiclePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected before super.onCreate, so it is set before BaseActivity runs
        // setup that may call setupListeners.
        RiderApplication.injectPopupVehicleActivity(this)
        super.onCreate(savedInstanceState)
    }

    override fun setupListeners() {
        super.setupListeners()
        setupCloseClick()
        setupActionClick()
    }

    override fun setDisclaimerText(disclaimerText: String) {
        binding.popupVehicleDisclaimer.text = disclaimerText
    }

    override fun setDescription(description: String) {
        binding.popupVehicleDescription.text = description
    }

    override fun showPhoto(photoUrl: String) {
        // A new ImageLoader is created on each call, loading the URL into the popup image view.
        ImageLoader(context = this).load(photoUrl, binding.popupVehicleImageView)
    }

    override fun setActionText(actionText: String) {
        binding.popupVehicleButton.text = actionText
    }

    override fun setTitle(title: String) {
        binding.popupVehicleTitle.text = title
    }

    override fun showContent() {
        // This reveals the container and button and hides the loading view.
        binding.popupVehicleContainer.show()
        binding.popupVehicleButton.show()
        binding.popupVehicleLoadingView.hide()
    }

    override fun closeScreen() {
        // This calls the superclass handler directly, because the onBackPressed override below
        // only notifies the presenter, and calling it here would loop back.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        // System back never closes the popup by itself; closing happens only if the presenter
        // responds with closeScreen.
        presenter.onCloseRequested()
    }

    private fun setupCloseClick() {
        binding.popupVehicleCloseButton.setOnClickListener {
            presenter.onCloseRequested()
        }
    }

    private fun setupActionClick() {
        binding.popupVehicleButton.setOnClickListener {
            presenter.onActionClicked()
        }
    }
}
