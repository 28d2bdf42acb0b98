package com.pelvinex.internal;

/**
 * The card list changed; back to the review.
 */
public class InstrumentListEvent extends Event {
}
