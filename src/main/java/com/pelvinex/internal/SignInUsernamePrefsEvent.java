package com.pelvinex.internal;

/**
 * Data-free event; unlike AddBillingAddressEvent, it can be subclassed.
 */
public class SignInUsernamePrefsEvent extends Event {
}
