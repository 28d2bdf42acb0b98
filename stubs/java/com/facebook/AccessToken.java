package com.facebook;

import java.util.Collections;
import java.util.Set;

/** Stand-in (see FacebookSdk): a token string with its granted permissions. */
public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final Set<String> permissions;

    public AccessToken(String token, Set<String> permissions) {
        this.token = token;
        this.permissions = permissions == null ? Collections.<String>emptySet() : permissions;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        // The token is only held in memory here; the Facebook SDK also persists and broadcasts it.
        current = token;
    }

    public String getToken() {
        return token;
    }

    public Set<String> getPermissions() {
        return permissions;
    }
}
