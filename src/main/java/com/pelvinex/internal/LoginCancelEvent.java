package com.pelvinex.internal;

/**
 * The code check was given up; the flag tells whether the user asked for it.
 */
public class LoginCancelEvent extends Event {
    private boolean flag;

    public LoginCancelEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
