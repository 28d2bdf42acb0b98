/*
 * Hosts the payment profile screen by injecting a view-model factory, getting the
 * PaymentProfileViewModel through it, and rendering Compose content. The content collects the view
 * model's UI state with lifecycle awareness and passes user actions back to the view model.
 * Refresh is requested on every resume.
 */
package com.cydaza.rider.paymentprofile.ui.paymentprofile

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import viewmodel.AppViewModelFactory
import w5.PaymentScaffold
import oj.DependencyInjector
import javax.inject.Inject
import paymentprofile.PaymentProfileScreen
import paymentprofile.PaymentProfileViewModel

class PaymentProfileActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Resolved lazily on first access, so viewModelFactory must already be injected by the time
     * anything reads viewModel.
     */
    val viewModel: PaymentProfileViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both scrim colours are transparent, so the status bar stays fully transparent over content.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        // Injection comes before super.onCreate and setupContent, so viewModelFactory is set
        // before viewModel is first read.
        DependencyInjector.from(this).inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        setContent {
            val uiState by viewModel.uiState.collectAsStateWithLifecycle()
            // Runs on every resume, including the first, so refresh is requested both on entry and
            // after returning from another screen.
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { viewModel.refresh() }
            PaymentScaffold {
                PaymentProfileScreen.Content(
                    uiState = uiState,
                    onBackClick = ::finish,
                    onInfoClick = viewModel::onInfoClick,
                    onRefresh = viewModel::refresh,
                    onCreditNavigationClick = viewModel::onCreditNavigationClick,
                    onPaymentMethodClick = viewModel::onPaymentMethodClick,
                    onAddPaymentMethodClick = viewModel::onAddPaymentMethodClick,
                )
            }
        }
    }
}
