/*
 * Subscribes to the handler's credit when the view is created and passes each formatted amount to
 * the view; detaching clears the subscription, so later credit updates stop reaching it.
 */
package paymentinfo

import hq.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import rv.PaymentHandler

/**
 * Shows the wallet's credit as the screen loads it.
 */
class PaymentInfoPresenter(private val handler: PaymentHandler) : BasePresenter<PaymentInfoView>() {

    private val disposables = CompositeDisposable()

    override fun onViewCreated() {
        disposables.add(handler.credit.subscribe { status -> view?.showCredit(status.amountFormatted) })
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
