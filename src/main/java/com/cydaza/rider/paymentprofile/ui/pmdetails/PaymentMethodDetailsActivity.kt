/*
 * Shows the details of one payment method passed in the launching intent and lets the user remove
 * it. The payment method is read lazily from an intent extra, and the injected factory uses it to
 * build the view model. Because of this, injection must finish before anything touches the view
 * model. Compose collects the view model's state to draw the screen and its events to close the
 * activity. Screen callbacks forward remove, confirm and cancel actions to the view model.
 */
package com.cydaza.rider.paymentprofile.ui.pmdetails

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cydaza.rider.domain.payment.list.PaymentMethod
import cs.CollectEvents
import javax.inject.Inject
import oj.DependencyInjector
import base.BaseActivity
import u5.screenModifier
import w5.PaymentScaffold

class PaymentMethodDetailsActivity : BaseActivity() {
    @Inject
    lateinit var viewModelFactoryBuilder: PaymentMethodDetailsViewModel.Factory

    /**
     * Read on first access, which happens when the view model is first created; throws if the
     * extra is missing or not a PaymentMethod.
     */
    private val paymentMethod: PaymentMethod by lazy {
        getPaymentMethodFromIntent()
    }

    private val viewModel: PaymentMethodDetailsViewModel by viewModels(
        factoryProducer = { createViewModelFactory() },
    )

    /**
     * On API 33 and above the typed getSerializableExtra overload is used; older versions use the
     * untyped call with a safe cast, so a wrong type becomes null and then the exception.
     */
    private fun getPaymentMethodFromIntent(): PaymentMethod =
        intent
            .let {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it?.getSerializableExtra("extra_payment_method", PaymentMethod::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it?.getSerializableExtra("extra_payment_method") as? PaymentMethod
                }
            }
            ?: throw IllegalArgumentException("PaymentMethod is required to start PaymentMethodDetailsActivity")

    private fun createViewModelFactory(): ViewModelProvider.Factory =
        viewModelFactoryBuilder.create(paymentMethod)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        // Must run before any view model access, because the factory producer reads the lateinit
        // viewModelFactoryBuilder.
        DependencyInjector.from(this).inject(this)
        super.onCreate(savedInstanceState)

        setupContent()
    }

    private fun setupContent() {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
        )
        setContent {
            ScreenContent()
        }
    }

    @Composable
    private fun ScreenContent() {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
        val state = viewModel.state().collectAsStateWithLifecycle()

        CollectEvents(viewModel.events()) { handleEvent(it) }

        PaymentScaffold {
            DetailsContent(readUiState(state))
        }
    }

    private fun readUiState(state: State<PaymentMethodDetailsState>) = state.value

    private fun handleEvent(event: PaymentMethodDetailsEvent) {
        when (event) {
            is PaymentMethodDetailsEvent.Close -> {
                // Close reports result code 1023 to the caller before finishing; back navigation
                // finishes without setting a result.
                setResult(1023)
                finish()
            }
            is PaymentMethodDetailsEvent.None -> {}
        }
    }

    @Composable
    private fun DetailsContent(state: PaymentMethodDetailsState) {
        PaymentMethodDetailsScreen(
            state = state,
            modifier = Modifier.screenModifier(),
            onRemove = viewModel::onRemovePaymentMethodClicked,
            onRemoveConfirmed = viewModel::onRemovePaymentMethodConfirmed,
            onRemoveCancelled = viewModel::onRemovePaymentMethodCancelled,
            onBackClicked = { finish() },
        )
    }

    companion object {
        /**
         * Uses the same key the activity reads, so callers must put this bundle in the intent
         * extras or the activity throws when it starts.
         */
        fun createArguments(paymentMethod: PaymentMethod): Bundle =
            bundleOf("extra_payment_method" to paymentMethod)
    }
}
