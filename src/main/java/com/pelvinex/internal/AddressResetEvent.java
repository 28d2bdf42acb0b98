package com.pelvinex.internal;

/**
 * Returns from an address screen to the review.
 */
public class AddressResetEvent extends Event {
}
