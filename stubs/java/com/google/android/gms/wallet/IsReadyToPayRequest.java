/*
 * Stand-in for Play services wallet's IsReadyToPayRequest (GPay, not served): the stand-in
 * PaymentsClient answers "not ready" whatever the request asks.
 */
package com.google.android.gms.wallet;

public final class IsReadyToPayRequest {

    private IsReadyToPayRequest() {
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest();
    }
}
