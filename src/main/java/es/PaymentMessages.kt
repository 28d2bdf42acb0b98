package es

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity

/**
 * The payment screen's short messages to the rider (a method added or removed).
 */
interface PaymentMessages {
    fun showPaymentMessage(@StringRes message: Int) {
        val activity = this as AppCompatActivity
        Toast.makeText(activity, activity.getString(message), Toast.LENGTH_SHORT).show()
    }
}
