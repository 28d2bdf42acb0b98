package com.pelvinex.internal;

/**
 * Asks for the add-shipping-address screen.
 */
public class ShippingAddressEvent extends Event {
}
