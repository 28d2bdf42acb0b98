/*
 * Stand-in for Play services wallet (GPay), which is not served: it hands out a PaymentsClient
 * that always answers that the device is NOT ready to pay with GPay. No payment can be made.
 */
package com.google.android.gms.wallet;

import android.app.Activity;

public final class Wallet {

    private Wallet() {
    }

    public static PaymentsClient getPaymentsClient(Activity activity, WalletOptions options) {
        return new PaymentsClient();
    }

    /** The wallet's options (its environment); the stand-in has none to choose. */
    public static final class WalletOptions {

        private WalletOptions() {
        }

        public static final class Builder {
            public WalletOptions build() {
                return new WalletOptions();
            }
        }
    }
}
