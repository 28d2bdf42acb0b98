/*
 * Drives a VouchersView from two inputs: the voucher list it is handed and the add button. The
 * list switches between the empty state and the divider plus conditions button. The add button
 * opens a dialog whose code goes to claimDiscount on an io thread, with results handled on the
 * main thread. A successful claim calls onVoucherRedeemed, which does nothing until the caller
 * assigns it. A refused code or a failed list load shows a message in the Compose error view.
 * onViewReady must run before the add button responds.
 */
package vouchers

import alliances.AlliancesNavTarget
import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import br.com.bravono.R
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import com.cydaza.rider.domain.discounts.Discount
import discounts.DiscountVoucher
import extensions.hide
import extensions.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The vouchers screen: its add button redeems a typed code at the rider API and has the list load
 * again; no vouchers shows the empty state, which leads to the programme's partners.
 */
class VouchersPresenter(
    private val view: VouchersView,
    private val api: DiscountsApiDefinition,
    private val openAlliance: (AlliancesNavTarget) -> Unit,
) {
    /**
     * Cleared when the add button leaves the window, which disposes any redeem still in flight so
     * its callbacks no longer reach the view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Kept from the last onVouchersShown for the conditions dialog; before any list arrives it is
     * empty and the dialog message is blank.
     */
    private var vouchers: List<Discount> = emptyList()
    var onVoucherRedeemed: () -> Unit = {}

    /** The hosted list is on screen: the add button starts taking codes. */
    fun onViewReady() {
        view.getAddButton().setOnClickListener { onAddClicked() }
        // Ties pending requests to the button's window lifetime; the presenter has no other
        // teardown call.
        view.getAddButton().addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) = disposables.clear()
        })
    }

    fun onVouchersShown(vouchers: List<Discount>) {
        this.vouchers = vouchers
        // A new list hides any earlier error, whether it came from a failed load or a refused
        // code.
        view.getErrorView().hide()
        if (vouchers.isEmpty()) {
            view.showEmptyView(AlliancesNavTarget.PARTNERS)
            view.hideDivider()
            view.hideDiscountNotAppliedButton()
        } else {
            view.hideEmptyView()
            view.showDivider()
            view.showDiscountNotAppliedButton()
        }
    }

    fun onVouchersFailed() = showError(R.string.vouchers_error)

    private fun onAddClicked() {
        val context = view.getAddButton().context
        val field = EditText(context).apply { setHint(R.string.vouchers_code_hint); id = R.id.vouchers_code }
        // The typed code is trimmed before redeeming, so "  AB12 " is sent as "AB12"; an empty
        // field is still sent as an empty code.
        AlertDialog.Builder(context)
            .setTitle(R.string.vouchers_add)
            .setView(field)
            .setPositiveButton(R.string.vouchers_redeem) { _, _ -> redeem(field.text.toString().trim()) }
            .setNegativeButton(R.string.payment_cancel, null)
            .show()
    }

    private fun redeem(code: String) {
        // Both subscribe branches hide this loading state again, so a finished request never
        // leaves the button loading.
        view.showAddButtonLoading()
        disposables.add(
            api.claimDiscount(DiscountVoucher(code))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view.hideAddButtonLoading()
                        onVoucherRedeemed()
                    },
                    {
                        view.hideAddButtonLoading()
                        showError(R.string.vouchers_code_refused)
                    }
                )
        )
    }

    private fun showError(message: Int) {
        view.getErrorView().apply {
            // setContent replaces the earlier composition, so only the latest error message is
            // shown, in the theme's error colour.
            setContent { Text(stringResource(message), color = MaterialTheme.colors.error) }
            show()
        }
    }

    fun onAllianceSelected(alliancesNavTarget: AlliancesNavTarget) = openAlliance(alliancesNavTarget)

    /** Tells the conditions of each voucher, which say when its discount applies. */
    fun onDiscountNotAppliedClicked() {
        // Each voucher becomes its title followed by its detail lines, with blocks split by a
        // blank line: A with details x and y, then B with none, gives "A\nx\ny\n\nB".
        AlertDialog.Builder(view.getAddButton().context)
            .setTitle(R.string.vouchers_discount_not_applied)
            .setMessage(vouchers.joinToString("\n\n") { (listOf(it.title) + it.details).joinToString("\n") })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
