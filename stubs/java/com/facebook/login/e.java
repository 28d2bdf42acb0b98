package com.facebook.login;

/** Stand-in (see com.facebook.FacebookSdk): the log-in manager under the short name the app also calls it by. */
public final class e {
    private e() {
    }

    public static LoginManager c() {
        return LoginManager.getInstance();
    }
}
