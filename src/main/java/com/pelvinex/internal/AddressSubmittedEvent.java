package com.pelvinex.internal;

/**
 * A shipping address was submitted during sign-up.
 */
public class AddressSubmittedEvent extends Event {
}
