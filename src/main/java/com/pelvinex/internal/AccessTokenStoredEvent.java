package com.pelvinex.internal;

/**
 * A new access token was stored; session dialogs restart their timers.
 */
public class AccessTokenStoredEvent extends Event {
}
