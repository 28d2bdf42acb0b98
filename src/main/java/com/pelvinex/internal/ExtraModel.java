package com.pelvinex.internal;

/**
 * Data-free event; unlike FinalModel, it can be subclassed.
 */
public class ExtraModel extends Event {
}
