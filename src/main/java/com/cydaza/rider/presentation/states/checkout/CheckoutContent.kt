package com.cydaza.rider.presentation.states.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import activityresult.ActivityResultLauncherProvider
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.presentation.states.journeybase.JourneyBaseActivity
import com.cydaza.rider.presentation.states.contactinfo.ContactInfoActivity
import contact.ContactInfo
import contact.putContactInfo
import contact.toContactInfo
import gd.EstimatedProductApiModel
import journeycreation.CreationStop
import slider.SlideUpFragment

/**
 * The checkout: the vehicle chosen with its price, the journey's stops, the contact for the driver
 * (edited in ContactInfoActivity) and the rider's payment method; the request button asks for the
 * journey. Back goes to the vehicle selector.
 */
class CheckoutContent : SlideUpFragment() {

    private val presenter get() = (requireActivity() as JourneyBaseActivity).journeyBasePresenter
    private var contact: ContactInfo? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.journey_checkout, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.checkout_request).setOnClickListener { presenter.journeyRequested() }
        view.findViewById<View>(R.id.checkout_contact).setOnClickListener {
            (requireActivity() as ActivityResultLauncherProvider).activityResultLauncher.launch(
                Intent(requireContext(), ContactInfoActivity::class.java).putContactInfo(contact), CONTACT_INFO_REQUEST_CODE
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CONTACT_INFO_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.toContactInfo()?.let(presenter::contactChanged)
        }
    }

    fun showCheckout(
        product: EstimatedProductApiModel,
        pickUp: CreationStop?,
        dropOff: CreationStop?,
        paymentMethod: PaymentMethod?,
        contact: ContactInfo?
    ) {
        this.contact = contact
        val view = requireView()
        view.findViewById<TextView>(R.id.checkout_contact).text =
            contact?.let { "${it.name} ${it.phoneNumber}".trim() } ?: getString(R.string.checkout_no_contact)
        view.findViewById<TextView>(R.id.checkout_vehicle).text = product.name
        view.findViewById<TextView>(R.id.checkout_price).text = product.priceFormatted
        view.findViewById<TextView>(R.id.checkout_pickup).text =
            pickUp?.name ?: getString(R.string.checkout_current_location)
        view.findViewById<TextView>(R.id.checkout_destination).text = dropOff?.name ?: dropOff?.address
        view.findViewById<TextView>(R.id.checkout_payment_method).text =
            paymentMethod?.formattedText ?: getString(R.string.checkout_no_payment_method)
    }

    override fun handleBackPressed(): Boolean {
        presenter.vehiclesRequested()
        return true
    }

    companion object {
        /** The journey screen hands this result to its slider's content. */
        const val CONTACT_INFO_REQUEST_CODE = 19
    }
}
