/*
 * Presenter of one payment method's detail. When the view is created it follows the handler's
 * method list and, for each new list, looks up the chosen method in it. Removal goes to the
 * repository first and then back to the handler.
 */
package paymentmethoddetail

import br.com.bravono.R
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import rv.PaymentHandler

/**
 * Shows the chosen method while the rider has it; its removal, once confirmed, removes it from the
 * rider API and the list loads again; a refused removal shows its error.
 */
class PaymentMethodDetailPresenter(
    private val handler: PaymentHandler,
    private val repository: PaymentMethodsRepository
) : BasePresenter<PaymentMethodDetailView>() {

    private val disposables = CompositeDisposable()
    private var paymentMethod: PaymentMethod? = null

    override fun onViewCreated() {
        disposables.add(handler.paymentMethods.subscribe { methods ->
            paymentMethod = handler.chosen()?.let { chosen -> methods.firstOrNull { it.id == chosen.id } }
            view?.showPaymentMethod(paymentMethod)
        })
    }

    fun onRemoveClicked() {
        // Nothing happens while no method is held.
        paymentMethod?.let { view?.confirmRemoval(it) }
    }

    fun onRemovalConfirmed(paymentMethod: PaymentMethod) {
        // Only the delete's first emission counts; an empty or failing delete goes to the error
        // branch.
        disposables.add(
            repository.deletePaymentMethod(paymentMethod)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handler.showMessage(R.string.payment_method_removed)
                        handler.load()
                    },
                    { view?.showRemoveError() }
                )
        )
    }

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
