package com.pelvinex.checkout.utils;

/**
 * Paths of the legal pages and the 3-D Secure return pages under the profile's environment;
 * &lt;COUNTRY&gt; and &lt;LOCALE&gt; are filled in by LegalDocument.
 */
public final class LegalUrls {
    public static final String TERMS_OF_SERVICE = "/legal/<COUNTRY>/<LOCALE>/terms-of-service";
    public static final String PRIVACY_POLICY = "/legal/<COUNTRY>/<LOCALE>/privacy-policy";
    public static final String ELECTRONIC_DISCLOSURE = "/legal/<COUNTRY>/<LOCALE>/electronic-disclosure";
    public static final String UPDATED_TERMS_OF_SERVICE = "/legal/<COUNTRY>/<LOCALE>/updated-terms-of-service";
    public static final String COOKIE_POLICY = "/legal/<COUNTRY>/<LOCALE>/cookie-policy";
    public static final String termUrlPath = "/threeds/term";
    public static final String returnUrlPath = "/threeds/return";

    private LegalUrls() {
    }
}
