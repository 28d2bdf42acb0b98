/*
 * The presenter of the card form. It follows the handler's cardFormOpen stream to show or hide the
 * form. On save it chains tokenizing the card and registering the token. On success it closes the
 * form through the handler, shows a confirmation and reloads the payment list. On failure it shows
 * the refusal reason, if the error carries one.
 */
package creditcard

import br.com.bravono.R
import com.cydaza.rider.domain.payment.card.CreditCard
import com.cydaza.rider.domain.payment.card.CreditCardProcessingError
import com.cydaza.rider.domain.payment.card.CreditCardRepository
import hq.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import paymenterror.PaymentError
import rv.PaymentHandler

/**
 * Adds the typed card: the card vault tokenizes it with the screen's vault key, the rider API
 * registers the token as a payment method, the form closes and the list loads again. A card the
 * vault or the API refuses shows their reason.
 */
class CreditCardFormPresenter(
    private val handler: PaymentHandler,
    private val repository: CreditCardRepository,
    private val environmentKey: String
) : BasePresenter<CreditCardFormView>() {

    private val disposables = CompositeDisposable()

    override fun onViewCreated() {
        // Kept in disposables, so it stops when the view detaches.
        disposables.add(handler.cardFormOpen.subscribe { open -> view?.showForm(open) })
    }

    fun onSaveClicked(number: String, month: String, year: String, verificationValue: String) {
        // Disables Save and hides any earlier error until a result arrives.
        view?.showLoading(true)
        disposables.add(
            repository.addCreditCard(environmentKey, CreditCard(number, month, year, verificationValue))
                .flatMap(repository::registerCreditCard)
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        view?.showLoading(false)
                        handler.openCardForm(false)
                        handler.showMessage(R.string.payment_card_added)
                        handler.load()
                    },
                    { error ->
                        view?.showLoading(false)
                        // Only the two known error types carry a message. Any other error passes
                        // null, which the view replaces with the general card error text.
                        view?.showError(
                            when (error) {
                                is CreditCardProcessingError -> error.error
                                is PaymentError.Journey -> error.journey.error
                                else -> null
                            }
                        )
                    }
                )
        )
    }

    fun onCancelClicked() = handler.openCardForm(false)

    override fun onViewDetached() {
        // Clearing cancels a save still in flight, so its result never reaches a detached view.
        disposables.clear()
        super.onViewDetached()
    }
}
