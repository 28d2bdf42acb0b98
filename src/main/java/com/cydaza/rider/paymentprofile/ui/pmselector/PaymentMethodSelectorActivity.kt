/*
 * Hosts a Compose screen for choosing a payment method, driven by a view model that the injected
 * factory builder creates on first use. The view model's UI state flows into Screen, and clicks
 * and retries go back to the view model. A Dismiss event finishes with RESULT_OK, while cancelling
 * finishes with RESULT_CANCELED. An OK result for request code 1001 tells the view model a payment
 * finished.
 */
package com.cydaza.rider.paymentprofile.ui.pmselector

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cs.CollectEvents
import javax.inject.Inject
import oj.component
import base.BaseActivity
import u5.defaultModifier
import w5.PaymentScaffold

class PaymentMethodSelectorActivity :
    BaseActivity() {

    @Inject
    lateinit var viewModelFactoryBuilder: PaymentMethodSelectorViewModel.FactoryBuilder

    private val viewModel: PaymentMethodSelectorViewModel by viewModels { viewModelFactoryBuilder.build() }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        // Injection comes before setupContent, so viewModelFactoryBuilder is set before the
        // viewModels delegate first builds the view model.
        component(this).inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with RESULT_OK reaches the view model; other codes and non-OK
        // results are ignored.
        when (requestCode) {
            PAYMENT_WEB_VIEW_REQUEST_CODE ->
                if (resultCode == Activity.RESULT_OK) {
                    viewModel.onPaymentResult()
                }
        }
    }

    private fun setupContent() {
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT))
        setContent {
            val uiState by viewModel.uiState().collectAsStateWithLifecycle()
            viewModel.events().CollectEvents(
                onEvent = { event ->
                    when (event) {
                        // Dismiss reports RESULT_OK, unlike onCancel, which reports
                        // RESULT_CANCELED.
                        PaymentMethodSelectorEvent.Dismiss -> finishWithResult(Activity.RESULT_OK)
                    }
                }
            )
            PaymentScaffold.Frame {
                Screen(
                    state = uiState,
                    modifier = defaultModifier(Modifier),
                    onPaymentMethodClicked = viewModel::onPaymentMethodClicked,
                    onCancel = { finishWithResult(Activity.RESULT_CANCELED) },
                    onErrorRetry = viewModel::onErrorRetry
                )
                // Runs on every ON_START, so returning to this screen calls onScreenStarted again.
                LifecycleEventEffect(Lifecycle.Event.ON_START) { viewModel.onScreenStarted() }
            }
        }
    }

    private fun finishWithResult(resultCode: Int) {
        // The result is set before finish so the calling activity receives it.
        setResult(resultCode)
        finish()
    }

    companion object {
        private const val PAYMENT_WEB_VIEW_REQUEST_CODE = 1001
    }
}
