/*
 * Shows a loyalty partner's details in Compose, using one of two view models depending on a flag
 * read from the launch intent. The chosen view model's state drives the screen, and the screen's
 * callbacks go back to that view model. Its one-off events become success or error whispers
 * through one shared CreditHistoryEffectHandler, which CreditHistoryEffects draws. Loading starts
 * with the partner slug from the intent, and callers build those extras with createArgs.
 */
package com.cydaza.rider.presentation.loyalty.partnerDetails

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import br.com.bravono.R
import co.EventfulContent
import com.cydaza.rider.RiderApplication
import fq.BaseComposeActivity
import fu.ClaimDiscountViewModel
import fu.LoyaltyPartnerDetailsScreen
import fu.LoyaltyPartnerDetailsViewModel
import gu.LoyaltyPartnerDetailsEvent
import h40.copyToClipboard
import i5.CreditHistoryEffectHandler
import i5.CreditHistoryEffects
import javax.inject.Inject
import kotlinx.coroutines.launch
import l5.AppTheme
import vn.AppViewModelFactory
import zt.PartnerViewModel

class LoyaltyPartnerDetailsActivity : BaseComposeActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Both view models are created lazily through viewModelFactory, so neither may be read before
     * RiderApplication.inject has set that lateinit field.
     */
    private val discountViewModel: ClaimDiscountViewModel by viewModels { viewModelFactory }

    private val partnerViewModel: PartnerViewModel by viewModels { viewModelFactory }

    private val partnerSlug: String by PartnerSlugDelegate(this, EXTRA_PARTNER_SLUG)
    private val isAlliance: Boolean by AllianceDelegate(this, EXTRA_IS_ALLIANCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the factory is ready before any view model or
        // content is requested.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            // remember keeps a single handler across recompositions; the event callbacks and
            // CreditHistoryEffects share this instance, so messages queued here are the ones drawn
            // there.
            val whisperState = remember { CreditHistoryEffectHandler() }
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The flag is read from the intent through its delegate, so the same intent always
                // picks the same view model.
                val vm: LoyaltyPartnerDetailsViewModel = currentViewModel()
                val state by vm.viewState().collectAsStateWithLifecycle()
                // Each event maps to exactly one whisper; CopyCode also carries the code to copy.
                EventfulContent(vm.events()) { event ->
                    when (event) {
                        is LoyaltyPartnerDetailsEvent.CopyCode -> copyCode(event.code, whisperState)
                        LoyaltyPartnerDetailsEvent.ClaimDiscount -> showClaimDiscountWhisper(whisperState)
                        LoyaltyPartnerDetailsEvent.Error -> showErrorWhisper(whisperState)
                        LoyaltyPartnerDetailsEvent.Benefit -> showPartnerBenefitPerClaimSent(whisperState)
                    }
                }
                LoyaltyPartnerDetailsScreen(
                    state = state,
                    onFinish = { finish() },
                    onRetry = { vm.onRetryClicked() },
                    onAction = { vm.onActionClicked() },
                    onTerms = { vm.onTermsClicked() },
                    onDismissTerms = { vm.onDismissTermsClicked() },
                    onCode = { vm.onCodeClicked() }
                )
                CreditHistoryEffects(whisperState)
                // Keyed on Unit, loading runs when this content enters composition rather than on
                // every recomposition; a missing slug arrives as an empty string.
                LaunchedEffect(Unit) { vm.loadPartnerDetails(partnerSlug) }
            }
        }
    }

    // Alliance partners are served by their own view model.
    private fun currentViewModel() = if (isAlliance) partnerViewModel else discountViewModel

    private fun copyCode(code: String, eventsHandler: CreditHistoryEffectHandler) {
        // Each whisper is launched in lifecycleScope, which is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            copyToClipboard(baseContext, code, code)
            eventsHandler.showSuccess(getString(R.string.freerides_sharepromo_clipboard))
        }
    }

    private fun showClaimDiscountWhisper(eventsHandler: CreditHistoryEffectHandler) {
        lifecycleScope.launch {
            eventsHandler.showSuccess(getString(R.string.loyalty_discount_activation_whisper_success))
        }
    }

    private fun showPartnerBenefitPerClaimSent(eventsHandler: CreditHistoryEffectHandler) {
        lifecycleScope.launch {
            eventsHandler.showSuccess(getString(R.string.loyalty_partner_claimed_code_whisper_success))
        }
    }

    private fun showErrorWhisper(eventsHandler: CreditHistoryEffectHandler) {
        lifecycleScope.launch {
            eventsHandler.showError(getString(R.string.error_generic_message_short))
        }
    }

    companion object {
        /**
         * isAlliance defaults to false, so callers that omit it get the discount view model.
         */
        fun createArgs(partnerSlug: String, isAlliance: Boolean = false) =
            bundleOf(
                EXTRA_PARTNER_SLUG to partnerSlug,
                EXTRA_IS_ALLIANCE to isAlliance
            )

        /**
         * These keys are shared by createArgs and the property delegates, so changing one side
         * alone makes the activity read defaults.
         */
        private const val EXTRA_PARTNER_SLUG = "extra_partner_slug"
        private const val EXTRA_IS_ALLIANCE = "extra_is_alliance"
    }
}
