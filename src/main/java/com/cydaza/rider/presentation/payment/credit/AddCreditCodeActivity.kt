/*
 * Compose screen for entering a credit code: all UI state comes from AddCreditCodeViewModel and
 * every user action is forwarded to it. Injection runs before super.onCreate and setupViews runs
 * after it, so the view model factory is set before the view model is first touched.
 */
package com.cydaza.rider.presentation.payment.credit

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import fq.BaseActivity
import javax.inject.Inject
import l5.AppTheme
import sv.AddCreditCodeViewModel
import viewmodel.AppViewModelFactory

class AddCreditCodeActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Created lazily on first access using the injected factory, so it must not be read before
     * RiderApplication.inject runs.
     */
    private val viewModel by viewModels<AddCreditCodeViewModel>(
        factoryProducer = { viewModelFactory }
    )

    private fun setupViews() {
        setContent {
            // Collected only while the lifecycle is at least STARTED; each new state recomposes
            // the content.
            val state by viewModel.uiStateFlow().collectAsStateWithLifecycle()
            val onSubmitClicked = { viewModel.onSubmitClicked() }
            val onCodeChanged = { value: String -> viewModel.onCodeChanged(value) }
            val onBackClicked = { viewModel.onBackClicked() }
            val onRetryClicked = { viewModel.onRetryClicked() }
            AppTheme(booleanResource(R.bool.dark_theme_enabled)) {
                // Keyed on Unit, so onStart runs once when this enters composition, not on each
                // recomposition.
                LaunchedEffect(Unit) {
                    viewModel.onStart()
                }
                AddCreditCodeContent(
                    state = state,
                    onCodeChanged = onCodeChanged,
                    onSubmitClicked = onSubmitClicked,
                    onBackClicked = onBackClicked,
                    onRetryClicked = onRetryClicked
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupViews()
    }
}
