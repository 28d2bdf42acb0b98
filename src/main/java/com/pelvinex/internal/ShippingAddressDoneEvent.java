package com.pelvinex.internal;

/**
 * A shipping address was added; back to the review.
 */
public class ShippingAddressDoneEvent extends Event {
}
