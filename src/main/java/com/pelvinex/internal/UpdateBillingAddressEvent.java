package com.pelvinex.internal;

/**
 * Asks for the billing address form of a card being updated.
 */
public class UpdateBillingAddressEvent extends Event {
}
