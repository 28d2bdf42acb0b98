/*
 * Shows one payment method's formatted text and hides the whole view when there is none. Tapping
 * Remove goes to the presenter's onRemoveClicked. The dialog from confirmRemoval hands the method
 * back through onRemovalConfirmed. showRemoveError reveals the error line, and the next
 * showPaymentMethod hides it again.
 */
package paymentmethoddetail

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.view.isVisible
import br.com.bravono.R
import com.cydaza.rider.domain.payment.list.PaymentMethod
import fq.PresenterLinearLayout

/**
 * The chosen payment method: its text, and its removal, which asks first.
 */
class PaymentMethodDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<PaymentMethodDetailView, PaymentMethodDetailPresenter>(context, attrs) {

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The presenter is nullable, so a tap while none is attached does nothing.
        findViewById<TextView>(R.id.paymentMethodDetailRemove).setOnClickListener { presenter?.onRemoveClicked() }
    }

    fun showPaymentMethod(paymentMethod: PaymentMethod?) {
        isVisible = paymentMethod != null
        findViewById<TextView>(R.id.paymentMethodDetailError).isVisible = false
        // For null the old text stays in place; the view is already hidden.
        paymentMethod ?: return
        findViewById<TextView>(R.id.paymentMethodDetailText).text = paymentMethod.formattedText
    }

    fun confirmRemoval(paymentMethod: PaymentMethod) {
        // The method is captured in the positive button's closure, so confirming removes the one
        // shown when the dialog opened. Cancel has no listener and only dismisses.
        AlertDialog.Builder(context)
            .setMessage(R.string.payment_method_remove_question)
            .setPositiveButton(R.string.payment_method_remove_confirm) { _, _ -> presenter?.onRemovalConfirmed(paymentMethod) }
            .setNegativeButton(R.string.payment_cancel, null)
            .show()
    }

    fun showRemoveError() {
        findViewById<TextView>(R.id.paymentMethodDetailError).isVisible = true
    }
}
