/*
 * Data-free Event subclass that, unlike the final ones, allows subclassing.
 */
package com.pelvinex.internal;

public class CreateAccountUsernamePrefsEvent extends Event {}
