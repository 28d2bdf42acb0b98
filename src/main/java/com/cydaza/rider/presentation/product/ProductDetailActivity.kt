/*
 * Hosts the product detail screen in Compose and connects it to a view model that supplies UI
 * state and one-off events. onCreate sets the content and initializes the view model. Readiness is
 * signalled after the enter animation finishes, or straight away when the activity is recreated
 * from saved state. A ShowPriceInfo event opens a price dialog, and a Close event finishes the
 * activity with a vertical slide-out.
 */
package com.cydaza.rider.presentation.product

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity2
import br.com.bravono.R
import com.cydaza.rider.RiderApplication
import com.cydaza.rider.presentation.utils.overrideTransition
import com.cydaza.rider.presentation.utils.runIfActive
import eventful.EventfulContent
import infodialog.DialogButton
import infodialog.InfoDialogData
import javax.inject.Inject
import price.PriceBreakDrownItemDetail
import pricedialog.PriceInfoDialogFragment
import productdetail.ProductDetailScreen
import theme.AppTheme
import viewmodel.AppViewModelFactory

class ProductDetailActivity : BaseActivity2() {
    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    /**
     * Built lazily, so viewModelFactory must be injected before the first read, which happens in
     * setupContent and initialize.
     */
    private val viewModel: ProductDetailViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        RiderApplication.setCurrentActivity(this)
        super.onCreate(savedInstanceState)
        setupContent()
        viewModel.initialize()

        // A non-null bundle means the activity was recreated, so readiness is signalled here
        // instead of waiting for the animation callback.
        if (savedInstanceState != null) {
            viewModel.onScreenReady()
        }
    }

    override fun onEnterAnimationComplete() {
        super.onEnterAnimationComplete()
        viewModel.onScreenReady()
    }

    private fun setupContent() {
        setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                val uiState by viewModel.uiState.collectAsStateWithLifecycle()

                // Close and back clicks both route through the overridden finish, so they get the
                // same exit transition.
                EventfulContent(
                    eventSource = viewModel.events,
                    onEvent = { event ->
                        when (event) {
                            is ProductDetailEvent.ShowPriceInfo -> showPriceInfoDialog(detail = event.detail)
                            is ProductDetailEvent.Close -> finish()
                        }
                    }
                )

                ProductDetailScreen(
                    detailUiState = uiState,
                    onBackClick = ::finish,
                    onPriceIconClick = viewModel::onPriceIconClick,
                    onOnboardingButtonClick = viewModel::onOnboardingButtonClick
                )
            }
        }
    }


    override fun finish() {
        super.finish()

        overrideTransition(
            R.anim.no_animation,
            R.anim.pop_slide_out_vertical
        )
    }

    private fun showPriceInfoDialog(
        detail: PriceBreakDrownItemDetail
    ) {
        // The unnamed third argument is passed as null.
        val dialogData = InfoDialogData(
            title = detail.title,
            message = detail.description,
            null,
            buttons = listOf(
                DialogButton(
                    text = getString(R.string.surge_info_understood)
                )
            )
        )
        // The dialog is shown only while the activity is active, and the fragment transaction runs
        // on the UI thread.
        runIfActive {
            runOnUiThread {
                PriceInfoDialogFragment.newInstance(dialogData).show(
                    supportFragmentManager,
                    PriceInfoDialogFragment::class.java.name,
                )
            }
        }
    }
}
