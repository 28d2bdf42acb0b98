/*
 * Defines a one-method contract that takes a message string and returns a boolean.
 */
package com.eltavia.ringcaptcha.lib.handlers;

public interface RingcaptchaSMSHandler {

    boolean handleMessage(String message);

}
