/*
 * Wraps the wallet's ready-to-pay task in a Single that emits the device's answer once, or the
 * task's failure as an error.
 */
package hm

import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentsClient
import io.reactivex.Single
import java.util.concurrent.Executor

/** Asks the device's wallet whether it can pay with GPay, by card. */
class GPayChecker(private val paymentsClient: PaymentsClient) {

    /**
     * The listener runs on the thread that completes the task; tryOnError drops the error if the
     * subscriber has already disposed.
     */
    fun isReadyToPay(): Single<Boolean> = Single.create { emitter ->
        paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(READY_TO_PAY_REQUEST))
            .addOnCompleteListener(Executor { it.run() }) { task ->
                if (task.isSuccessful) emitter.onSuccess(task.result) else emitter.tryOnError(task.exception!!)
            }
    }

    private companion object {
        const val READY_TO_PAY_REQUEST =
            """{"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"CARD","parameters":{"allowedAuthMethods":["PAN_ONLY","CRYPTOGRAM_3DS"],"allowedCardNetworks":["MASTERCARD","VISA"]}}]}"""
    }
}
