package creditcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import br.com.bravono.R
import fq.PresenterLinearLayout

/**
 * The card form: number, expiry month and year and security code; Save adds the card, Cancel
 * closes the form; a refused card shows why.
 */
class CreditCardFormView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : PresenterLinearLayout<CreditCardFormView, CreditCardFormPresenter>(context, attrs) {

    private val number get() = findViewById<EditText>(R.id.creditCardNumber)
    private val month get() = findViewById<EditText>(R.id.creditCardMonth)
    private val year get() = findViewById<EditText>(R.id.creditCardYear)
    private val verificationValue get() = findViewById<EditText>(R.id.creditCardCvv)
    private val error get() = findViewById<TextView>(R.id.creditCardError)
    private val save get() = findViewById<View>(R.id.creditCardSave)

    override fun onFinishInflate() {
        super.onFinishInflate()
        save.setOnClickListener {
            presenter?.onSaveClicked(number.text.toString(), month.text.toString(), year.text.toString(), verificationValue.text.toString())
        }
        findViewById<View>(R.id.creditCardCancel).setOnClickListener { presenter?.onCancelClicked() }
    }

    fun showForm(visible: Boolean) {
        isVisible = visible
        if (!visible) {
            listOf(number, month, year, verificationValue).forEach { it.text.clear() }
            error.isVisible = false
        }
    }

    fun showLoading(loading: Boolean) {
        save.isEnabled = !loading
        if (loading) error.isVisible = false
    }

    /** The reason the card was refused, or the general error when there is none to tell. */
    fun showError(message: String?) {
        error.text = message ?: context.getString(R.string.payment_card_error)
        error.isVisible = true
    }
}
