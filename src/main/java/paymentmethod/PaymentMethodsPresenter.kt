package paymentmethod

import com.cydaza.rider.domain.payment.list.PaymentMethod
import hq.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import rv.PaymentHandler

/**
 * Shows the rider's methods as the screen loads them; a tapped one becomes the chosen method.
 */
class PaymentMethodsPresenter(private val handler: PaymentHandler) : BasePresenter<PaymentMethodsView>() {

    private val disposables = CompositeDisposable()

    override fun onViewCreated() {
        disposables.add(handler.paymentMethods.subscribe { methods -> view?.showPaymentMethods(methods, handler.chosen()?.id) })
    }

    fun onPaymentMethodClicked(paymentMethod: PaymentMethod) = handler.choose(paymentMethod)

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
