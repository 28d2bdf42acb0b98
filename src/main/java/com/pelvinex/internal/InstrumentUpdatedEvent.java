package com.pelvinex.internal;

/**
 * A card was updated.
 */
public class InstrumentUpdatedEvent extends Event {
}
