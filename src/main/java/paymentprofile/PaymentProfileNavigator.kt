package paymentprofile

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.paymentprofile.ui.pmdetails.PaymentMethodDetailsActivity
import com.cydaza.rider.presentation.payment.PaymentActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity

/**
 * The screens the payment profile opens.
 */
class PaymentProfileNavigator(private val activity: AppCompatActivity) {

    fun openPaymentMethodDetails(paymentMethod: PaymentMethod) {
        activity.startActivity(
            Intent(activity, PaymentMethodDetailsActivity::class.java)
                .putExtras(PaymentMethodDetailsActivity.createArguments(paymentMethod))
        )
    }

    /** The payment screen, where the rider adds a card. */
    fun openPaymentMethods() {
        activity.startActivity(Intent(activity, PaymentActivity::class.java))
    }

    /** The rider's credit, where a credit code adds to it. */
    fun openCredit() {
        activity.startActivity(Intent(activity, AddCreditCodeActivity::class.java))
    }
}
