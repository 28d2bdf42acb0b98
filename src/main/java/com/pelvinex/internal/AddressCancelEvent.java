package com.pelvinex.internal;

/**
 * An address screen was cancelled.
 */
public class AddressCancelEvent extends Event {
}
