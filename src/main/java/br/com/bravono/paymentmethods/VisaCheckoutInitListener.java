/*
 * A single shared SDK init listener that only writes the init status code and message to the debug
 * log; the fragment passes this instance when it initializes the SDK.
 */
package br.com.bravono.paymentmethods;

import com.pelvinex.checkout.VisaCheckoutSdkInitListener;

import br.com.bravono.utils.core.DebugLog;

final class VisaCheckoutInitListener implements VisaCheckoutSdkInitListener {

    private static final VisaCheckoutInitListener INSTANCE = new VisaCheckoutInitListener();

    private VisaCheckoutInitListener() {
    }

    public static VisaCheckoutSdkInitListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void status(int statusCode, String message) {
        DebugLog.debug("On init Visa Checkout; Code:" + statusCode + "  Message:" + message);
    }
}
