package paymentprofile

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.domain.payment.list.PaymentMethod
import com.cydaza.rider.paymentprofile.ui.pmdetails.PaymentMethodDetailsActivity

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
}
