/*
 * Stand-in for Play services wallet's PaymentsClient (GPay, not served): "is ready to pay" always
 * answers false, the device is not ready to pay (GPay unavailable).
 */
package com.google.android.gms.wallet;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    PaymentsClient() {
    }

    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(false);
    }
}
