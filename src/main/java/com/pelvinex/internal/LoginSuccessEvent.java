package com.pelvinex.internal;

/**
 * The sign-in succeeded.
 */
public class LoginSuccessEvent extends Event {
}
