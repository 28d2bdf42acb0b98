/*
 * Carries a product from the vehicle selector into ProductDetailActivity through intent extras and
 * turns it into screen state and one-off events. intent() writes the extras and create() reads
 * them back under the same keys. The screen then calls initialize to fill name, description, price
 * and eta, and calls onScreenReady to enable the price info. Taps leave as events on a buffered
 * channel read through events.
 */
package com.cydaza.rider.presentation.product

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import br.com.bravono.R
import gd.EstimatedProductApiModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import price.PriceBreakDrownItemDetail
import productdetail.ProductDetailUiState

/** What the product detail screen is told to do. */
sealed class ProductDetailEvent {
    /**
     * Holds the title and description resolved once in create, so every tap shows the same texts.
     */
    data class ShowPriceInfo(val detail: PriceBreakDrownItemDetail) : ProductDetailEvent()
    object Close : ProductDetailEvent()
}

/** A product of the vehicle selector, as the screen's extras give it. */
data class ProductDetailArguments(
    val name: String,
    val description: String,
    val priceFormatted: String?,
    val etaInSeconds: Long
)

/**
 * The product detail: the product the screen was opened with; the price's explanation is offered
 * once the screen is ready (its entering animation over); the onboarding button closes it.
 */
class ProductDetailViewModel(
    private val arguments: ProductDetailArguments,
    private val priceInfoTitle: String,
    private val priceInfoDescription: String
) : ViewModel() {

    /**
     * Holds ProductDetailUiState's defaults until initialize runs.
     */
    private val state = MutableStateFlow(ProductDetailUiState())
    val uiState: StateFlow<ProductDetailUiState> = state

    /**
     * Events sent before anyone collects are held up to the buffer's capacity; when it is full,
     * trySend fails and the event is lost. receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<ProductDetailEvent>(Channel.BUFFERED)
    val events: Flow<ProductDetailEvent> = eventChannel.receiveAsFlow()

    fun initialize() {
        // copy keeps fields not set here, such as priceInfoAvailable. The eta rounds up to whole
        // minutes: 61 s gives (61+59)/60 = 2, 60 s gives 1, and 0 s gives 0.
        state.value = state.value.copy(
            name = arguments.name,
            description = arguments.description,
            priceFormatted = arguments.priceFormatted,
            etaMinutes = (arguments.etaInSeconds + 59) / 60
        )
    }

    fun onScreenReady() {
        // Becomes true only when a price came with the product; a missing price extra keeps it
        // false.
        state.value = state.value.copy(priceInfoAvailable = arguments.priceFormatted != null)
    }

    fun onPriceIconClick() {
        eventChannel.trySend(ProductDetailEvent.ShowPriceInfo(PriceBreakDrownItemDetail(priceInfoTitle, priceInfoDescription)))
    }

    fun onOnboardingButtonClick() {
        eventChannel.trySend(ProductDetailEvent.Close)
    }

    companion object {
        /**
         * These keys are shared by intent() and create(), so changing one side alone loses that
         * value.
         */
        private const val EXTRA_NAME = "product_name"
        private const val EXTRA_DESCRIPTION = "product_description"
        private const val EXTRA_PRICE = "product_price_formatted"
        private const val EXTRA_ETA = "product_eta_seconds"

        /**
         * create reads the eta with getLongExtra, so the value put here is read back only if it is
         * stored as a long.
         */
        fun intent(context: Context, product: EstimatedProductApiModel): Intent =
            Intent(context, ProductDetailActivity::class.java)
                .putExtra(EXTRA_NAME, product.name)
                .putExtra(EXTRA_DESCRIPTION, product.description)
                .putExtra(EXTRA_PRICE, product.priceFormatted)
                .putExtra(EXTRA_ETA, product.etaInSeconds)

        /**
         * A missing name or description becomes an empty string, a missing eta becomes 0, and a
         * missing price stays null.
         */
        fun create(context: Context, intent: Intent) = ProductDetailViewModel(
            ProductDetailArguments(
                intent.getStringExtra(EXTRA_NAME).orEmpty(),
                intent.getStringExtra(EXTRA_DESCRIPTION).orEmpty(),
                intent.getStringExtra(EXTRA_PRICE),
                intent.getLongExtra(EXTRA_ETA, 0)
            ),
            context.getString(R.string.product_detail_price_info_title),
            context.getString(R.string.product_detail_price_info_description)
        )
    }
}
