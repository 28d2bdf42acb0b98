/*
 * Hosts the loyalty current-level screen in Compose. It reads an entry-point source and an
 * optional nav section from the launching intent, renders the screen from the view model's state
 * flow, and forwards every user action to the view model. On each ON_START, it passes the source
 * and section to the view model's start. The Launcher builds a Bundle with the same keys these
 * properties read back.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen.currentlevel

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.loyalty.principalscreen.model.LoyaltyActivityNavSection
import iz.LoyaltyCurrentLevelScreen
import iz.LoyaltyCurrentLevelState
import iz.LoyaltyCurrentLevelViewModel
import ly.LoyaltyLevelEntryPoint
import lz.FaqDialog
import ru.BaseActivity
import vr.PrivacyViewModelFactory
import w5.PaymentScaffold
import z90.inject
import javax.inject.Inject

class LoyaltyCurrentLevelActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactory: PrivacyViewModelFactory

    /**
     * Resolved lazily, so viewModelFactory must already be injected when composition first reads
     * this property.
     */
    private val viewModel: LoyaltyCurrentLevelViewModel by viewModels { viewModelFactory }
    private val sourceStr: String by SourceStrDelegate(EXTRA_SOURCE)
    /**
     * Derived from the raw extra string on first access, so the intent is read only once.
     */
    private val source: LoyaltyLevelEntryPoint.Source by lazy { LoyaltyLevelEntryPoint.Source.fromValue(sourceStr) }
    /**
     * The safe cast yields null when the extra is absent or holds another Parcelable type.
     */
    private val section: LoyaltyActivityNavSection? by lazy {
        intent.getParcelableExtra<Parcelable>(EXTRA_SECTION) as? LoyaltyActivityNavSection
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so that viewModelFactory is set before anything can resolve
        // viewModel.
        RiderApplication.injectActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        inject()
        setContent {
            PaymentScaffold(booleanResource(R.bool.dark_theme_enabled)) { ScreenContent() }
        }
    }

    @Composable
    private fun ScreenContent() {
        // Collection pauses while the lifecycle is below STARTED, so the screen recomposes only
        // from updates received while visible.
        val state: LoyaltyCurrentLevelState by viewModel.stateFlow.collectAsStateWithLifecycle()
        LoyaltyCurrentLevelScreen(
            state = state,
            onBackClicked = ::finish,
            onBenefitClicked = viewModel::onBenefitClicked,
            onFeaturedItemClick = viewModel::onFeaturedItemClick,
            onFaqClicked = viewModel::onFaqClicked,
            onNextLevelEntryClicked = viewModel::onNextLevelEntryClicked,
            onRetryClicked = viewModel::onRetryClicked,
            onLinkAccountClicked = viewModel::onLinkAccountClicked,
        )
        // The dialog exists only while state.faq is non-null, and its three callbacks go to the
        // view model.
        state.faq?.let { faq ->
            FaqDialog(
                Modifier.testTag("loyalty_current_level_content_faq_dialog"),
                faq.text,
                viewModel::onFaqOkClicked,
                viewModel::onFaqKnowMoreClicked,
                viewModel::onFaqDismissed,
            )
        }
        // Fires on every ON_START, so returning to the screen calls start again with the same
        // source and section.
        LifecycleEventEffect(Lifecycle.Event.ON_START) {
            viewModel.start(source, section)
        }
    }

    companion object Launcher {
        private const val EXTRA_SOURCE = "extra_source"
        private const val EXTRA_SECTION = "extra_section"

        /**
         * EXTRA_SOURCE holds the source's string value, which SourceStrDelegate reads back, and
         * EXTRA_SECTION may be null, which leaves section null.
         */
        fun createIntent(
            source: LoyaltyLevelEntryPoint.Source,
            section: LoyaltyActivityNavSection? = null,
        ): Bundle = bundleOf(
            EXTRA_SOURCE to source.value,
            EXTRA_SECTION to section,
        )
    }
}
