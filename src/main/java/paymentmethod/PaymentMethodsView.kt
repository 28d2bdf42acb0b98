/*
 * Builds a vertical list in code: each call from the presenter removes every row and rebuilds
 * them, one horizontal row per method showing its text and a label. Tapping a row passes that
 * method back to the presenter.
 */
package paymentmethod

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import com.cydaza.rider.domain.payment.list.PaymentMethod
import fq.PresenterLinearLayout

/**
 * The rider's payment methods, one row each with its state, the chosen one marked; a tapped method
 * becomes the chosen one.
 */
class PaymentMethodsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<PaymentMethodsView, PaymentMethodsPresenter>(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun showPaymentMethods(paymentMethods: List<PaymentMethod>, chosenId: String?) {
        removeAllViews()
        // An empty list shows only this message, since the loop below then adds no rows.
        if (paymentMethods.isEmpty()) {
            addView(TextView(context).apply { setText(R.string.payment_methods_empty) })
        }
        paymentMethods.forEach { method ->
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                minimumHeight = resources.getDimensionPixelSize(R.dimen.payment_row_height)
                // Zero width with weight 1 lets the method's text fill whatever space the label
                // leaves.
                addView(TextView(context).apply { text = method.formattedText }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
                addView(TextView(context).apply {
                    // The chosen row shows the selected label instead of its state, so a chosen
                    // expired method reads as selected.
                    setText(if (method.id == chosenId) R.string.payment_method_selected else method.state.label())
                })
                setOnClickListener { presenter?.onPaymentMethodClicked(method) }
            }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
    }

    private fun PaymentMethodState.label() = when (this) {
        PaymentMethodState.AVAILABLE -> R.string.payment_method_state_available
        PaymentMethodState.ABOUT_TO_EXPIRE -> R.string.payment_method_state_about_to_expire
        PaymentMethodState.EXPIRED -> R.string.payment_method_state_expired
        // Unavailable and unsupported share one label; the when covers every state without an
        // else, so a new state has to be added here.
        PaymentMethodState.UNAVAILABLE, PaymentMethodState.UNSUPPORTED -> R.string.payment_method_state_unavailable
    }
}
