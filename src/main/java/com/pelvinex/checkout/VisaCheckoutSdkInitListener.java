package com.pelvinex.checkout;

/**
 * Told the outcome of {@link VisaCheckoutSdk#init}: a status code and its message.
 */
public interface VisaCheckoutSdkInitListener {
    void status(int statusCode, String message);
}
