package com.pelvinex.internal;

/**
 * The review switched to edit mode.
 */
public class EditModeEvent extends Event {
}
