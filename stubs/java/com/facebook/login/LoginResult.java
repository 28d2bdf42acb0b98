package com.facebook.login;

import com.facebook.AccessToken;

import java.util.Set;

/** Stand-in (see com.facebook.FacebookSdk): the token and the granted permissions. */
public class LoginResult {
    private final AccessToken token;
    private final Set<String> granted;

    public LoginResult(AccessToken token, Set<String> granted) {
        this.token = token;
        this.granted = granted;
    }

    public AccessToken getAccessToken() {
        return token;
    }

    public Set<String> getRecentlyGrantedPermissions() {
        return granted;
    }
}
