package com.pelvinex.internal;

/**
 * The sign-up form is done.
 */
public class SignUpCompleteEvent extends Event {
}
