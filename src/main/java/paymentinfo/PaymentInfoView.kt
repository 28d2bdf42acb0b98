package paymentinfo

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import br.com.bravono.R
import fq.attachHostPresenter
import fq.Presenter

/**
 * The rider's wallet: the credit it holds.
 */
class PaymentInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), Presenter {

    private var presenter: PaymentInfoPresenter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter = attachHostPresenter(this, context)
    }

    override fun onDetachedFromWindow() {
        presenter?.onViewDetached()
        super.onDetachedFromWindow()
    }

    fun showCredit(amountFormatted: String?) {
        findViewById<TextView>(R.id.paymentInfoCredit).text = amountFormatted
    }
}
