/*
 * Fetches the rider's discounts when the view attaches and again whenever VouchersPresenter
 * reports a redemption. It shows them in the attached view and reports each load's success or
 * failure back to VouchersPresenter. Requests run on the IO scheduler and deliver on the main
 * thread; detaching clears them.
 */
package voucherlist

import base.Presenter
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import vouchers.VouchersPresenter

/** Loads the rider's vouchers from the rider API into the list, and again once one is redeemed. */
class VoucherListPresenter(
    private val api: DiscountsApiDefinition,
    private val vouchersPresenter: VouchersPresenter,
) : Presenter<VoucherListView>() {

    private val disposables = CompositeDisposable()

    override fun onViewAttached(view: VoucherListView) {
        super.onViewAttached(view)
        // Each redemption reported from now on triggers a fresh load of the list.
        vouchersPresenter.onVoucherRedeemed = ::load
        vouchersPresenter.onViewReady()
        load()
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }

    private fun load() {
        disposables.add(
            api.getDiscounts()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response ->
                        view?.showVouchers(response.data)
                        // Called even when no view is attached, since view is nullable and the
                        // call above may do nothing.
                        vouchersPresenter.onVouchersShown(response.data)
                    },
                    { vouchersPresenter.onVouchersFailed() }
                )
        )
    }
}
