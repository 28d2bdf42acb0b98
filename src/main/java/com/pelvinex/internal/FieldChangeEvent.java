package com.pelvinex.internal;

/**
 * A form field changed.
 */
public class FieldChangeEvent extends Event {
}
