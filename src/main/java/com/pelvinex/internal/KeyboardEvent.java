package com.pelvinex.internal;

/**
 * The keyboard was shown or hidden.
 */
public class KeyboardEvent extends Event {
}
