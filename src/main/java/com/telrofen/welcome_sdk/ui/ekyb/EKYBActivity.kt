/*
 * Screen for the business check: safeOnCreate gives seven required form items their titles and one
 * shared required-field message, titles an optional second address line, and fills a country
 * selector from one string array. Submitting marks each required item that fails isValidString,
 * and only when all seven pass are the nine values handed to the presenter. The presenter comes
 * lazily from the SDK singleton's repository and drives the view through hideForm and a
 * ProcessingStatus around the result text; safeOnDestroy stops it only if it was ever made.
 */
package com.telrofen.welcome_sdk.ui.ekyb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityEkybBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.ProcessingStatus
import com.telrofen.welcome_sdk.views.IncodeFormItem

/**
 * The e-KYB step: the user fills in the business's name, address and tax id; once every required
 * field holds a value the presenter has the server check the business and posts the outcome.
 */
class EKYBActivity : com.telrofen.welcome_sdk.ui.BaseActivity(), EKYBContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.EKYB

    // Made on the first submit: the form checks its fields without the repository
    private val presenterHolder = lazy {
        EKYBPresenter(this, IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository)
    }
    /**
     * Delegating to the Lazy keeps presenterHolder at hand for the isInitialized check in
     * safeOnDestroy.
     */
    private val presenter by presenterHolder

    private lateinit var status: ProcessingStatus

    private lateinit var binding: OnboardSdkActivityEkybBinding

    private lateinit var requiredItems: List<IncodeFormItem>

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityEkybBinding.inflateEkyb(layoutInflater)
        setContentView(binding.root)
        // The four status methods below only forward to this wrapper around the result text view.
        status = ProcessingStatus(binding.tvProcessingResult)
        requiredItems = listOf(
            binding.etBusinessName, binding.etStreet, binding.etHouseNumber, binding.etCity,
            binding.etState, binding.etZipCode, binding.etTaxId
        )
        // Same order as requiredItems, since zip pairs them by position: the third item,
        // etHouseNumber, gets the third title, the house number.
        val titles = listOf(
            R.string.onboard_sdk_ekyb_business_name, R.string.onboard_sdk_ekyb_street,
            R.string.onboard_sdk_ekyb_house_number, R.string.onboard_sdk_ekyb_city, R.string.onboard_sdk_ekyb_state,
            R.string.onboard_sdk_ekyb_zip_code, R.string.onboard_sdk_ekyb_tax_id
        )
        // zip stops at the shorter list, so an item added to requiredItems without a matching
        // title is left out of this loop.
        requiredItems.zip(titles).forEach { (item, title) ->
            item.updateTitleText(getString(title))
            item.updateErrorMessage(getString(R.string.onboard_sdk_global_watchlist_required))
        }
        // The second address line only gets a title; it is not in requiredItems, so it may stay
        // empty.
        binding.etBusinessAddress2.updateTitleText(getString(R.string.onboard_sdk_ekyb_address_line_2))
        val countries = resources.getStringArray(R.array.onboard_sdk_global_watchlist_countries)
        // The same array is passed twice, once for the entries and once for the values.
        binding.spinnerCountry.useAsSelector(countries, countries, getString(R.string.onboard_sdk_ekyc_country_form_title))
        binding.btnConfirm.setOnClickListener { submitForm() }
        binding.btnRetry.visibility = View.GONE
    }

    private fun submitForm() {
        // Every required item is checked and updated, not just up to the first failure, so all
        // empty fields show their error at once.
        requiredItems.forEach { if (it.isValidString()) it.removeError() else it.showErrorMessage() }
        if (requiredItems.all { it.isValidString() }) {
            // Argument order follows the contract, which puts houseNumber before street, unlike
            // requiredItems.
            presenter.processFormFields(
                binding.etBusinessName.getText(),
                binding.etHouseNumber.getText(),
                binding.etStreet.getText(),
                binding.etBusinessAddress2.getText(),
                binding.spinnerCountry.getSpinnerSelectedItem(),
                binding.etCity.getText(),
                binding.etState.getText(),
                binding.etZipCode.getText(),
                binding.etTaxId.getText()
            )
        }
    }

    /**
     * Hides the seven required items, the second address line, the country selector and the
     * confirm button; the status views stay.
     */
    override fun hideForm() {
        (requiredItems + binding.etBusinessAddress2 + binding.spinnerCountry + binding.btnConfirm)
            .forEach { it.visibility = View.GONE }
    }

    override fun showProcessing() = status.showProcessing()

    override fun hideProcessing() = status.hideProcessing()

    override fun showResult(success: Boolean) = status.showResult(success)

    override fun showNoNetworkMessage() = status.showNoNetworkMessage()

    override fun safeOnDestroy() {
        // Reading presenter here would create it just to destroy it, so a presenter that was never
        // made is skipped.
        if (presenterHolder.isInitialized()) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, EKYBActivity::class.java))
        }
    }
}
