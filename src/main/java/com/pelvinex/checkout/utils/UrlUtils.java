package com.pelvinex.checkout.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * URL helpers.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /** The value encoded for a query string (UTF-8). */
    public static String encodeUrl(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
