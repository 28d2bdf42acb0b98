/*
 * Asks for the forgot-password screen with a value and a flag that subscribers read through
 * getFlag.
 */
package com.pelvinex.internal;

/**
 * Asks for the forgot-password screen; the value is the user name.
 */
public class ForgotPasswordEvent extends Event {
    private String value;
    private boolean flag;
    private String userName;

    public ForgotPasswordEvent(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    /**
     * Delegates to the two-argument constructor, so new ForgotPasswordEvent(name) gives getFlag()
     * false.
     */
    public ForgotPasswordEvent(String value) {
        this(value, false);
    }

    public String getValue() {
        return value;
    }

    public boolean getFlag() {
        return flag;
    }

    public String getUserName() {
        return userName;
    }
}
