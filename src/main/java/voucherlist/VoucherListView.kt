/*
 * Binds a vertical list to its presenter through the attach lifecycle. Attaching looks up the
 * presenter on the hosting screen and registers this view with it. Detaching unregisters the view
 * and drops the presenter. While attached, the presenter pushes voucher lists, and each list
 * replaces all the rows.
 */
package voucherlist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import base.PresenterHost
import base.PresenterView
import br.com.bravono.R
import com.cydaza.rider.domain.discounts.Discount
import com.cydaza.rider.presentation.utils.hostScreen

/** The rider's vouchers, one row each; it takes its presenter from the screen. */
class VoucherListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), PresenterView {

    /**
     * Set only between attach and detach; clearing it on detach keeps a detached view from holding
     * its presenter.
     */
    private var presenter: VoucherListPresenter? = null

    init {
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = context.hostScreen<PresenterHost>().findPresenter<VoucherListPresenter>(VoucherListView::class.java)
            .also { it.onViewAttached(this) }
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        presenter = null
        super.onDetachedFromWindow()
    }

    fun showVouchers(vouchers: List<Discount>) {
        // Each call rebuilds the rows from scratch, so an empty list leaves the view with no rows
        // at all.
        removeAllViews()
        vouchers.forEach { voucher ->
            val row = LayoutInflater.from(context).inflate(R.layout.row_voucher, this, false)
            row.requireViewById<TextView>(R.id.voucher_title).text = voucher.title
            row.requireViewById<TextView>(R.id.voucher_subtitle).text = voucher.subtitle.orEmpty()
            row.requireViewById<TextView>(R.id.voucher_details).text = voucher.details.joinToString("\n")
            addView(row)
        }
    }
}
