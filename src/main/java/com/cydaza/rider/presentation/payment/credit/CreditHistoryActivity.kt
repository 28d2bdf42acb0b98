/*
 * Shows a themed Compose credit history screen that is driven by the view model's UI state and
 * starts one load when first composed. A caller builds the extras with toBundle, and the activity
 * reads the source back lazily from its intent. Every load, including retries, receives that
 * source.
 */
package com.cydaza.rider.presentation.payment.credit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.booleanResource
import androidx.core.os.bundleOf
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity
import javax.inject.Inject
import l5.AppTheme
import sv.CreditHistoryScreen
import sv.CreditHistoryViewModel
import vn.AppViewModelFactory

class CreditHistoryActivity : BaseActivity() {

    companion object {
        private const val EXTRA_SOURCE = "extra_source"

        /**
         * Only the source's value string is stored, and the source property maps it back with
         * CreditHistorySource.fromValue.
         */
        fun toBundle(source: CreditHistorySource): Bundle = bundleOf(
            EXTRA_SOURCE to source.value
        )
    }

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    private val viewModel: CreditHistoryViewModel by viewModels { viewModelFactory }

    private val source by lazy {
        // This is null when the extra is absent; otherwise it is whatever fromValue returns for
        // the stored string.
        intent?.getStringExtra(EXTRA_SOURCE)?.let { CreditHistorySource.fromValue(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so viewModelFactory is set before the lazy view model is read
        // inside the composition.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            AppTheme(
                booleanResource(R.bool.dark_theme_enabled),
            ) {
                val uiState = viewModel.uiState().collectAsStateWithLifecycle().value
                CreditHistoryScreen(
                    uiState = uiState,
                    interceptWebRequest = viewModel::interceptWebRequest,
                    onPageStartedLoading = {},
                    onPageFinishedLoading = {},
                    onBackBtnClicked = ::onBackPressed,
                    onInfoBtnClicked = viewModel::infoPressed,
                    onRetryBtnClicked = { viewModel.loadCreditHistory(source) }
                )
                // Because the key is Unit, the load runs when this effect first enters
                // composition, not on every recomposition. Later reloads come only from the retry
                // button.
                LaunchedEffect(key1 = Unit, block = { viewModel.loadCreditHistory(source) })
            }
        }
    }
}
