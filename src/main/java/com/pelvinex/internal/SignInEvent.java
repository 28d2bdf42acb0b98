package com.pelvinex.internal;

/**
 * Starts sign-in; the value is the user name to fill in.
 */
public class SignInEvent extends Event {
    private String value;
    private boolean flag;

    public SignInEvent(String value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getFlag() {
        return flag;
    }
}
