/*
 * Screen for the custom watchlist step: setUpCheck from the base class gets the root view, the
 * title view, the in-progress text and a block that injects the presenter through Dagger and
 * returns presenter::onDestroy. The check is then started, its result comes back through
 * onCustomWatchlistProcessed, and the presenter publishes it, as it does a USER_CANCELLED result
 * on back.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityCustomWatchlistBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ServerCheckActivity
import javax.inject.Inject

/**
 * The custom watchlist step: has the server check the person against the customer's own
 * watchlist and posts the outcome.
 */
class CustomWatchlistActivity : ServerCheckActivity(), CustomWatchlistContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.WATCHLIST

    @Inject
    lateinit var presenter: CustomWatchlistPresenter

    private lateinit var binding: OnboardSdkActivityCustomWatchlistBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityCustomWatchlistBinding.inflateCustomWatchlist(layoutInflater)
        setUpCheck(binding.root, binding.tvTitle, R.string.onboard_sdk_custom_watchlist_in_progress) {
            DaggerCustomWatchlistComponent.builder()
                .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
                .customWatchlistPresenterModule(CustomWatchlistPresenterModule(this))
                .build()
                .inject(this)
            // The block's last expression is its result: the onDestroy of the presenter just
            // injected, as a function reference.
            presenter::onDestroy
        }
        // presenter is lateinit, so the block given to setUpCheck must have injected it by this
        // line or this call throws.
        presenter.processCustomWatchlist()
    }

    override fun onCustomWatchlistProcessed(result: CustomWatchlistResult) {
        presenter.publishResult(result)
    }

    override fun onBackPressed() {
        // Back does not call super; it publishes a cancelled result through the presenter instead.
        presenter.publishResult(CustomWatchlistResult(ResultCode.USER_CANCELLED))
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, CustomWatchlistActivity::class.java))
        }
    }
}
