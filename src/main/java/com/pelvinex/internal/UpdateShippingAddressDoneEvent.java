package com.pelvinex.internal;

/**
 * A shipping address was updated; back to the review.
 */
public class UpdateShippingAddressDoneEvent extends Event {
}
