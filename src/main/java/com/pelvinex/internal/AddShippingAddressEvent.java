package com.pelvinex.internal;

/**
 * Asks for the add-shipping-address screen after sign-up.
 */
public class AddShippingAddressEvent extends Event {
}
