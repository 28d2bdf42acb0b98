/*
 * The calls a vouchers presenter makes on its screen: show and hide pairs for each part, plus the
 * error Compose view and add button it works on directly.
 */
package vouchers

import alliances.AlliancesNavTarget
import androidx.compose.ui.platform.ComposeView
import com.cydaza.rider.presentation.customviews.BrandButton

/** The vouchers screen as its presenter drives it. */
interface VouchersView {
    fun getErrorView(): ComposeView

    fun getAddButton(): BrandButton

    fun showEmptyView(alliancesNavTarget: AlliancesNavTarget)

    fun hideEmptyView()

    fun showDivider()

    fun hideDivider()

    fun showAddButtonLoading()

    fun hideAddButtonLoading()

    fun showDiscountNotAppliedButton()

    fun hideDiscountNotAppliedButton()
}
