package rv

import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.Group
import com.cydaza.rider.presentation.customviews.BrandButton
import com.cydaza.rider.presentation.customviews.CollapsingLayout

/**
 * The payment screen's own views, which its [PaymentHandler] drives: the toolbar, the wallet's two
 * actions, the error and the wallet's disclaimer.
 */
interface PaymentViews {
    fun getPaymentCollapsingLayout(): CollapsingLayout

    fun getAddAmountToWalletButton(): BrandButton

    fun getShowWalletMovementsButton(): BrandButton

    fun getErrorView(): ComposeView

    fun getDisclaimerGroup(): Group
}
