/*
 * Runs the global watchlist form: it checks that the name, surname and birth-date fields are
 * filled, then hands a GlobalWatchlistModel to the presenter. The presenter drives the rest
 * through the View methods, which hide the form and show the progress, the result or a no-network
 * message through a ProcessingStatus. The presenter is built lazily on the first valid submit, and
 * only a presenter that was built is destroyed. Going back posts USER_CANCELLED on the watchlist
 * bus and closes the screen without involving the presenter.
 */
package com.telrofen.welcome_sdk.ui.global_watchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGlobalWatchlistBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.ProcessingStatus
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * The global watchlist step: the user gives name, birth date and country; the server checks them
 * against the global watchlists and the outcome is shown and posted.
 */
class GlobalWatchlistActivity : BaseActivity(), GlobalWatchlistContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.WATCHLIST

    // Made on the first submit: the form checks its fields without the repository
    private val presenterHolder = lazy {
        GlobalWatchlistPresenter(this, IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository)
    }
    /**
     * Reads through presenterHolder, so the first access here builds the presenter.
     */
    private val presenter by presenterHolder

    /**
     * Wraps the processing text view; the four status View methods below forward to it, so it must
     * exist before the presenter calls back.
     */
    private lateinit var status: ProcessingStatus

    private lateinit var binding: OnboardSdkActivityGlobalWatchlistBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGlobalWatchlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        status = ProcessingStatus(binding.tvProcessing)
        binding.etFirstName.updateTitleText(getString(R.string.onboard_sdk_global_watchlist_first_name))
        binding.etSurname.updateTitleText(getString(R.string.onboard_sdk_global_watchlist_surname))
        binding.dpDateOfBirth.updateTitleText(getString(R.string.onboard_sdk_global_watchlist_date_of_birth))
        binding.dpDateOfBirth.useAsDatePicker()
        // The same array serves as both labels and values, so the selected item is the country
        // string as shown.
        val countries = resources.getStringArray(R.array.onboard_sdk_global_watchlist_countries)
        binding.countrySelector.useAsSelector(
            countries, countries, getString(R.string.onboard_sdk_global_watchlist_country)
        )
        val formItems = listOf(binding.etFirstName, binding.etSurname, binding.dpDateOfBirth)
        // Sets the message only; it appears per field on submit.
        formItems.forEach { it.updateErrorMessage(getString(R.string.onboard_sdk_global_watchlist_required)) }
        binding.btnConfirm.setOnClickListener {
            // Checked on every click, so a field that was fixed loses its old error while empty
            // ones show theirs.
            formItems.forEach { if (it.isValidString()) it.removeError() else it.showErrorMessage() }
            // The country selector isn't in formItems, so it isn't checked; its selected item is
            // sent as it is.
            if (formItems.all { it.isValidString() }) {
                presenter.submitWatchlist(
                    GlobalWatchlistModel(
                        binding.etFirstName.getText(),
                        binding.etSurname.getText(),
                        binding.dpDateOfBirth.getText(),
                        binding.countrySelector.getSpinnerSelectedItem()
                    )
                )
            }
        }
    }

    /**
     * The confirm button is hidden as well, so the form can't be sent a second time after it has
     * gone.
     */
    override fun hideForm() {
        listOf(binding.etFirstName, binding.etSurname, binding.dpDateOfBirth, binding.countrySelector, binding.btnConfirm)
            .forEach { it.visibility = View.GONE }
    }

    override fun showProcessing() = status.showProcessing()

    override fun hideProcessing() = status.hideProcessing()

    override fun showResult(success: Boolean) = status.showResult(success)

    override fun showNoNetworkMessage() = status.showNoNetworkMessage()

    override fun onBackPressed() {
        // Posted on the bus directly, so the cancel is reported even when no presenter was ever
        // built.
        IncodeWelcome.getInstance().globalWatchlistBus.onNext(GlobalWatchlistResult(ResultCode.USER_CANCELLED))
        closeScreen()
    }

    override fun safeOnDestroy() {
        // Without this check, reading presenter would build a presenter, and reach for the
        // repository, only to destroy it.
        if (presenterHolder.isInitialized()) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GlobalWatchlistActivity::class.java))
        }
    }
}
