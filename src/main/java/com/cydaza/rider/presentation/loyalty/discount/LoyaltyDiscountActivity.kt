/*
 * Hosts the loyalty discount screen: onCreate injects dependencies, then puts a Compose tree into
 * the bound view and makes that view the window content. The tree reads screen state from the view
 * model, sends button clicks back to it and turns its Success and Error events into feedback
 * banners anchored on the composed view. The view model is created lazily through the injected
 * factory, so injection must come before the tree first reads it.
 */
package com.cydaza.rider.presentation.loyalty.discount

import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.res.booleanResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import databinding.ViewComposeBinding
import eventflow.EventfulContent
import factory.AppViewModelFactory
import feedback.FeedbackBanner
import feedback.FeedbackMessage
import feedback.FeedbackType
import state.LoyaltyDiscountEvent
import state.LoyaltyDiscountViewState
import text.TextResource
import l5.AppTheme
import viewbinding.ViewBindingDelegate
import javax.inject.Inject
import viewmodel.LoyaltyDiscountViewModel

/**
 * Shows the loyalty discount screen in Compose and reports the result of the
 * discount activation with whispers.
 */
internal class LoyaltyDiscountActivity : BaseActivity() {

    /**
     * Set by RiderApplication.inject in onCreate and read only when the viewModels delegate first
     * creates the view model.
     */
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any Compose code, so the factory is already set
        // when the view model is first built.
        RiderApplication.inject(this)
        super.onCreate(savedInstanceState)
        setupContent()
    }

    private fun setupContent() {
        binding.composedView.setContent {
            // Collect one-time events and show whispers.
            viewModel.screenFlow().EventfulContent(
                onEvent = { event ->
                    when (event) {
                        LoyaltyDiscountEvent.Success -> {
                            showSuccessWhisper()
                        }
                        LoyaltyDiscountEvent.Error -> {
                            showErrorWhisper()
                        }
                    }
                }
            )
            // Screen state, collected with the lifecycle.
            val uiState by viewModel.stateFlow().collectAsStateWithLifecycle(
                LoyaltyDiscountViewState.Initial
            )
            // The remember calls keep the same callback instances across recompositions instead of
            // making new lambdas each time.
            val onFinishActivity = remember { ::finish }
            val onPrimaryClick = remember { { viewModel.onPrimaryButtonClicked() } }
            val onSecondaryClick = remember { { viewModel.onSecondaryButtonClicked() } }
            AppTheme(darkTheme = booleanResource(R.bool.dark_theme_enabled)) {
                // The Unit key makes onStarted run once when this content first enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    viewModel.onStarted()
                }
                LoyaltyDiscountContent(
                    uiState,
                    onPrimaryClick = onPrimaryClick,
                    onSecondaryClick = onSecondaryClick,
                    onFinishActivity = onFinishActivity
                )
            }
        }
        // The Compose content is set on the binding's view first, then that view's root is
        // attached as the screen.
        setContentView(binding.root)
    }

    fun showErrorWhisper() {
        FeedbackBanner.show(
            rootView = binding.composedView,
            feedbackMessage = FeedbackMessage(
                text = TextResource(R.string.loyalty_discount_activation_whisper_error),
                type = FeedbackType.ERROR
            )
        )
    }

    fun showSuccessWhisper() {
        FeedbackBanner.show(
            rootView = binding.composedView,
            feedbackMessage = FeedbackMessage(
                text = TextResource(R.string.loyalty_discount_activation_whisper_success),
                type = FeedbackType.SUCCESS
            )
        )
    }

    override val binding: ViewComposeBinding by ViewBindingDelegate(ViewComposeBinding::inflate)

    /**
     * Lazy, so the view model is built on first access inside the composed content.
     */
    val viewModel: LoyaltyDiscountViewModel by viewModels { viewModelFactory }
}
