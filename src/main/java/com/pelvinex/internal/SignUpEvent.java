package com.pelvinex.internal;

/**
 * Asks for the sign-up screen.
 */
public class SignUpEvent extends Event {
}
