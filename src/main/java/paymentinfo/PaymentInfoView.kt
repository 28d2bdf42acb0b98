/*
 * A presenter-driven layout that writes the formatted credit into its credit text view; a null
 * amount leaves that text empty.
 */
package paymentinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import br.com.bravono.R
import fq.PresenterLinearLayout

/**
 * The rider's wallet: the credit it holds.
 */
class PaymentInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<PaymentInfoView, PaymentInfoPresenter>(context, attrs) {

    fun showCredit(amountFormatted: String?) {
        findViewById<TextView>(R.id.paymentInfoCredit).text = amountFormatted
    }
}
