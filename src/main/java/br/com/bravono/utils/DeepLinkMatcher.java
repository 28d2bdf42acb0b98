/*
 * Classifies an incoming Uri as an address, add-card or home deep link by host and path, accepting
 * both short hosts such as "p" and the web host's "/p/..." paths. The link predicates check host
 * and path only, so scheme filtering rests on a separate isAppScheme call.
 */
package br.com.bravono.utils;

import android.net.Uri;

public class DeepLinkMatcher {

    private static final String ADD_CARD_PATH = "/add-card";
    private static final String ADDRESS_PATH = "/address";
    private static final String HOME_PATH = "/home";

    private static final String CREDIT_CARD_HOST = "credit-card";
    private static final String ADD_PATH = "/add";
    private static final String P_HOST = "p";

    private static final String APP_SCHEME = "bravono";
    private static final String HTTPS_SCHEME = "https";
    private static final String API_HOST = "mobile-app.live.rides.example";
    private static final String P_ADDRESS_PATH = "/p/address";
    private static final String P_HOME_PATH = "/p/home";

    private static final String CREDIT_CARD_ADD_PATH = "/credit-card/add";
    private static final String P_ADD_CARD_PATH = "/p/add-card";

    private Uri uri;

    public DeepLinkMatcher(Uri uri) {
        this.uri = uri;
    }

    /**
     * Returns whether this uri uses one of our schemes.
     */
    public boolean isAppScheme() {
        return APP_SCHEME.equals(uri.getScheme()) || HTTPS_SCHEME.equals(uri.getScheme());
    }

    /**
     * Uses contains, so "/address/42" on host "p" also matches; && binds tighter than ||, giving
     * two host and path pairs.
     */
    public boolean isAddressLink() {
        return P_HOST.equals(uri.getHost()) && uri.getPath().contains(ADDRESS_PATH) ||
                API_HOST.equals(uri.getHost()) && uri.getPath().contains(P_ADDRESS_PATH);
    }

    /**
     * Host credit-card matches any path containing "/add", such as "/add" or "/address".
     */
    public boolean isAddCardLink() {
        return CREDIT_CARD_HOST.equals(uri.getHost()) && uri.getPath().contains(ADD_PATH) ||
                P_HOST.equals(uri.getHost()) && uri.getPath().contains(ADD_CARD_PATH) ||
                API_HOST.equals(uri.getHost()) && uri.getPath().contains(CREDIT_CARD_ADD_PATH) ||
                API_HOST.equals(uri.getHost()) && uri.getPath().contains(P_ADD_CARD_PATH);
    }

    /**
     * Unlike the other checks, the path must match exactly, so "/home/" or "/home/x" is rejected.
     */
    public boolean isHomeLink() {
        return P_HOST.equals(uri.getHost()) && HOME_PATH.equals(uri.getPath()) ||
                API_HOST.equals(uri.getHost()) && P_HOME_PATH.equals(uri.getPath());
    }

}
