package pr

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.cydaza.rider.presentation.payment.credit.AddCreditCodeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistoryNativeActivity
import com.cydaza.rider.presentation.payment.credit.CreditHistorySource

/**
 * The screens the payment screen opens from its wallet.
 */
interface PaymentNavigator {

    /** The rider adds to the wallet with a credit code. */
    fun openAddAmountToWallet() {
        val activity = this as AppCompatActivity
        activity.startActivity(Intent(activity, AddCreditCodeActivity::class.java))
    }

    /** The wallet's movements. */
    fun openWalletMovements() {
        val activity = this as AppCompatActivity
        activity.startActivity(
            Intent(activity, CreditHistoryNativeActivity::class.java)
                .putExtras(CreditHistoryNativeActivity.toBundle(CreditHistorySource.PAYMENT_PROFILE))
        )
    }
}
