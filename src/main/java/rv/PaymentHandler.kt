package rv

import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import br.com.bravono.R
import com.cydaza.rider.domain.payment.credit.CreditStatus
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.domain.payment.list.PaymentMethodSelection
import com.cydaza.rider.domain.payment.list.PaymentMethodsRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import es.PaymentMessages
import pr.PaymentNavigator

/**
 * The payment screen's hub, one per screen: it loads the rider's payment methods and wallet each time
 * the screen resumes and hands them to the views' presenters, keeps the chosen method, opens the card
 * form, and drives the screen's own views (the wallet's actions, its disclaimer, the error with Retry).
 */
class PaymentHandler(
    private val activity: AppCompatActivity,
    private val repository: PaymentMethodsRepository,
    private val selection: PaymentMethodSelection
) : DefaultLifecycleObserver {

    /** The rider's methods; an empty subject until the first answer. */
    val paymentMethods: BehaviorSubject<List<PaymentMethod>> = BehaviorSubject.create()

    /** The wallet's credit. */
    val credit: BehaviorSubject<CreditStatus> = BehaviorSubject.create()

    /** Whether the card form is open. */
    val cardFormOpen: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    private val disposables = CompositeDisposable()
    private val screen get() = activity as PaymentViews

    init {
        activity.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        screen.getAddAmountToWalletButton().setOnClickListener { (activity as PaymentNavigator).openAddAmountToWallet() }
        screen.getShowWalletMovementsButton().setOnClickListener { (activity as PaymentNavigator).openWalletMovements() }
    }

    override fun onResume(owner: LifecycleOwner) = load()

    override fun onDestroy(owner: LifecycleOwner) = disposables.clear()

    fun load() {
        disposables.add(
            repository.paymentMethods()
                .firstOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { methods ->
                        screen.getErrorView().isVisible = false
                        paymentMethods.onNext(methods)
                    },
                    { showError() }
                )
        )
        disposables.add(
            repository.creditStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { status ->
                        screen.getDisclaimerGroup().isVisible = status.shouldDisplay
                        credit.onNext(status)
                    },
                    { screen.getDisclaimerGroup().isVisible = false }
                )
        )
    }

    fun chosen(): PaymentMethod? = selection.selected()

    /** The method becomes the rider's chosen one; the list shows it so. */
    fun choose(paymentMethod: PaymentMethod) {
        selection.select(paymentMethod)
        paymentMethods.value?.let(paymentMethods::onNext)
    }

    fun openCardForm(open: Boolean) = cardFormOpen.onNext(open)

    fun showMessage(@StringRes message: Int) = (activity as PaymentMessages).showPaymentMessage(message)

    private fun showError() {
        screen.getErrorView().apply {
            setContent {
                Column {
                    Text(stringResource(R.string.payment_error), color = MaterialTheme.colors.error)
                    Button(onClick = ::load) { Text(stringResource(R.string.payment_retry)) }
                }
            }
            isVisible = true
        }
    }
}
