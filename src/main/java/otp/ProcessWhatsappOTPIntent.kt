package otp

import android.content.Context
import android.content.Intent
import com.cydaza.rider.presentation.authenticator.whatsappOneTapReceiver.WhatsappOneTapReceiverActivity
import io.reactivex.Completable

/**
 * Hands the one-time code that WhatsApp broadcast to the one-tap receiver screen, which signs the
 * rider in with it. A broadcast without a code is an error.
 */
class ProcessWhatsappOTPIntent(private val context: Context) {

    operator fun invoke(intent: Intent): Completable = Completable.fromAction {
        val code = requireNotNull(intent.getStringExtra(EXTRA_CODE)) { "The WhatsApp OTP intent holds no code" }
        context.startActivity(
            Intent(context, WhatsappOneTapReceiverActivity::class.java)
                .putExtra(EXTRA_CODE, code)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    companion object {
        /** The action of WhatsApp's broadcast of a retrieved one-time code. */
        const val ACTION_OTP_RETRIEVED = "com.whatsapp.otp.OTP_RETRIEVED"
        const val EXTRA_CODE = "code"
    }
}
