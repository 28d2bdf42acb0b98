package com.pelvinex.internal;

/**
 * Asks to sign in with the stored credentials.
 */
public class StoredSignInEvent extends Event {
}
