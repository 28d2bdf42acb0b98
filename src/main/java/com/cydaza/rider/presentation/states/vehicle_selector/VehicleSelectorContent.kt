/*
 * A slide-up panel that lists estimated products, and rebuilds its rows on each showProducts call.
 * A tapped product with no popup is selected through the journey presenter at once. A product with
 * a popup is first stored in productInPopup and its popup screen is launched. It is selected only
 * when that screen returns RESULT_OK under POPUP_VEHICLE_REQUEST_CODE. Back cancels the journey
 * set-up.
 */
package com.cydaza.rider.presentation.states.vehicle_selector

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import activityresult.ActivityResultLauncherProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.product.ProductDetailViewModel
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import gd.EstimatedProductApiModel
import popupvehicle.PopupVehiclePresenter
import slider.SlideUpFragment

/**
 * The vehicle selector: the products estimated to the destination, each with its arrival and
 * price; a tap chooses one (one with a popup once the rider accepts it), its Details open the
 * product's detail. Back ends the journey's set-up.
 */
class VehicleSelectorContent : SlideUpFragment() {

    /**
     * Resolved on every access, so it works only while the fragment is attached to a
     * JourneyBaseActivity; any other host makes the cast throw.
     */
    private val presenter get() = (requireActivity() as JourneyBaseActivity).journeyBasePresenter
    /**
     * The product whose popup is open. onActivityResult reads it back, because the result intent
     * does not identify the product.
     */
    private var productInPopup: EstimatedProductApiModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.journey_vehicle_selector, container, false)

    /**
     * Must be called after the view is created, since requireView throws before then.
     */
    fun showProducts(products: List<EstimatedProductApiModel>) {
        val list = requireView().findViewById<LinearLayout>(R.id.vehicle_selector_list)
        // Old rows are removed first, so a repeated call replaces the list instead of appending to
        // it.
        list.removeAllViews()
        // The empty placeholder shows only for an empty list; with any product it is hidden.
        requireView().findViewById<View>(R.id.vehicle_selector_empty).visibility =
            if (products.isEmpty()) View.VISIBLE else View.GONE
        products.forEach { product ->
            val row = layoutInflater.inflate(R.layout.journey_vehicle_item, list, false)
            row.findViewById<TextView>(R.id.vehicle_name).text = product.name
            // Rounds the ETA up to whole minutes: 61 s gives (61+59)/60 = 2, 60 s gives 1, and 0 s
            // gives 0.
            row.findViewById<TextView>(R.id.vehicle_eta).text =
                getString(R.string.vehicle_selector_eta, (product.etaInSeconds + 59) / 60)
            row.findViewById<TextView>(R.id.vehicle_price).text = product.priceFormatted
            row.setOnClickListener { onProductTapped(product) }
            // The info view has its own click listener, so a tap on it opens the product detail
            // rather than choosing the product.
            row.findViewById<View>(R.id.vehicle_info).setOnClickListener {
                startActivity(ProductDetailViewModel.intent(requireContext(), product))
            }
            list.addView(row)
        }
    }

    /** A product with a popup is chosen once the rider accepts its popup. */
    private fun onProductTapped(product: EstimatedProductApiModel) {
        // No popup to accept, so the product is chosen straight away.
        if (product.popup == null) {
            presenter.vehicleSelected(product)
            return
        }
        // Stored before launching, so the result can be matched to this product. The host activity
        // must implement ActivityResultLauncherProvider, or the cast throws.
        productInPopup = product
        (requireActivity() as ActivityResultLauncherProvider).activityResultLauncher
            .launch(PopupVehiclePresenter.intent(requireContext(), product), POPUP_VEHICLE_REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val product = productInPopup
        // All three conditions must hold. A cancelled popup, another request code, or no stored
        // product leaves the selection unchanged.
        if (requestCode == POPUP_VEHICLE_REQUEST_CODE && resultCode == Activity.RESULT_OK && product != null) {
            presenter.vehicleSelected(product)
        }
    }

    /**
     * Always returns true once the set-up has been cancelled.
     */
    override fun handleBackPressed(): Boolean {
        presenter.setupCancelled()
        return true
    }

    companion object {
        /** The journey screen hands this result to its slider's content. */
        const val POPUP_VEHICLE_REQUEST_CODE = 18
    }
}
