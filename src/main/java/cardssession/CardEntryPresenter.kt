package cardssession

import hq.BasePresenter
import io.reactivex.disposables.CompositeDisposable
import rv.PaymentHandler

/**
 * Opens the card form; the entry shows while the form is closed.
 */
class CardEntryPresenter(private val handler: PaymentHandler) : BasePresenter<CardEntryView>() {

    private val disposables = CompositeDisposable()

    override fun onViewCreated() {
        disposables.add(handler.cardFormOpen.subscribe { open -> view?.showEntry(!open) })
    }

    fun onAddCardClicked() = handler.openCardForm(true)

    override fun onViewDetached() {
        disposables.clear()
        super.onViewDetached()
    }
}
