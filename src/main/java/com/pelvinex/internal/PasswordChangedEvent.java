package com.pelvinex.internal;

/**
 * The password was changed.
 */
public class PasswordChangedEvent extends Event {
}
