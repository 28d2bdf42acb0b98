/*
 * Compose screen host for the loyalty view: it reads a launch source from the intent extras,
 * injects its ViewModel factory, and forwards UI callbacks and lifecycle events to
 * LoyaltyViewModel. Dependency injection has to run in onCreate before the content first reads
 * viewModel. createBundle writes the same extra key that sourceStr reads back.
 */
package com.cydaza.rider.presentation.loyalty.principalscreen

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity2
import javax.inject.Inject
import l5.AppTheme
import lu.LoyaltyScreen
import lu.LoyaltyViewModel
import lu.NavigationAction
import vn.AppViewModelFactory
import wn.ActivityNavigationHelper
import yt.LoyaltyEntryPoint.Source

class LoyaltyActivity : BaseActivity2() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: LoyaltyViewModel by viewModels { viewModelFactory }

    /**
     * Not cached by the delegate; source below is lazy, so the extra is effectively read once.
     */
    private val sourceStr: String by ExtraStringDelegate(this, "extra_source")

    private val source: Source? by lazy { Source.fromValue(sourceStr) }

    /**
     * HOME gives CLOSE; any other source, including null, gives BACK.
     */
    private val navigationAction: NavigationAction by lazy {
        if (source == Source.HOME) NavigationAction.CLOSE else NavigationAction.BACK
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads only when the activity launched for request code 23 returns RESULT_OK. Cancelled
        // or other results are ignored.
        if (requestCode == 23 && resultCode == RESULT_OK) {
            ActivityNavigationHelper.runWhenReady(this) { viewModel.reload() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sets the lateinit viewModelFactory before the viewModels delegate reads it. Reading it
        // while still unset would throw UninitializedPropertyAccessException.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        enableEdgeToEdge()
        setContent {
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()
                LoyaltyScreen(
                    navigationAction = navigationAction,
                    uiState = uiState,
                    onClickBack = ::finish,
                    onClickMoreInfo = viewModel::onMoreInfoClicked,
                    onClickRetry = viewModel::onRetryClicked,
                    onLoyaltyCardClick = viewModel::onEntryClicked,
                    onClickMoreOnInfoClick = viewModel::onMoreInfoOnLevelsClick,
                    onBenefitsBannerClick = viewModel::onBenefitsBannerClick,
                )
                // The Unit key makes this run once per composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    viewModel.initialize(source)
                }
                // Fires on every ON_RESUME while this content is composed, including the first
                // resume after creation.
                LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                    viewModel.onResume()
                }
            }
        }
    }

    companion object {

        /**
         * Stores source.value under the key that sourceStr reads, so Source.fromValue can map it
         * back to a Source.
         */
        fun createBundle(source: Source): Bundle = bundleOf("extra_source" to source.value)
    }
}
