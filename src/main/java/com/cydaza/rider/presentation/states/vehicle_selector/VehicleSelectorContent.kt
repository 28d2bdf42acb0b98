package com.cydaza.rider.presentation.states.vehicle_selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import gd.EstimatedProductApiModel
import slider.SlideUpFragment

/**
 * The vehicle selector: the products estimated to the destination, each with its arrival and
 * price; a tap chooses one. Back ends the journey's set-up.
 */
class VehicleSelectorContent : SlideUpFragment() {

    private val presenter get() = (requireActivity() as JourneyBaseActivity).journeyBasePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.journey_vehicle_selector, container, false)

    fun showProducts(products: List<EstimatedProductApiModel>) {
        val list = requireView().findViewById<LinearLayout>(R.id.vehicle_selector_list)
        list.removeAllViews()
        requireView().findViewById<View>(R.id.vehicle_selector_empty).visibility =
            if (products.isEmpty()) View.VISIBLE else View.GONE
        products.forEach { product ->
            val row = layoutInflater.inflate(R.layout.journey_vehicle_item, list, false)
            row.findViewById<TextView>(R.id.vehicle_name).text = product.name
            row.findViewById<TextView>(R.id.vehicle_eta).text =
                getString(R.string.vehicle_selector_eta, (product.etaInSeconds + 59) / 60)
            row.findViewById<TextView>(R.id.vehicle_price).text = product.priceFormatted
            row.setOnClickListener { presenter.vehicleSelected(product) }
            list.addView(row)
        }
    }

    override fun handleBackPressed(): Boolean {
        presenter.setupCancelled()
        return true
    }
}
