/*
 * Callback receiving either a SignInRequest result or a dismissal.
 */
package com.pelvinex.internal;

public interface CheckoutCallback{
    void onResult(SignInRequest result);
    void onDismiss();
}
