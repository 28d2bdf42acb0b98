package com.facebook;

/**
 * Stand-in for the Facebook SDK (a sign-in service, not rebuilt). There is no Facebook on this
 * machine: a log-in started through LoginManager or LoginButton ends with onCancel on the callbacks
 * registered for it, and no access token exists. The members are the ones the app calls, under the
 * names it calls them by.
 */
public final class FacebookSdk {
    private FacebookSdk() {
    }
}
