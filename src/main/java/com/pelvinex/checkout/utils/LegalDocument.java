package com.pelvinex.checkout.utils;

import com.pelvinex.internal.AuthSession;

/**
 * Values for use in retrieving legal documents. These values represent the document types that
 * are available. The localized url for each varies based on the country and locale for which it is be requested
 */
public enum LegalDocument {
    TERMS_OF_SERVICE(LegalUrls.TERMS_OF_SERVICE), PRIVACY_POLICY(LegalUrls.PRIVACY_POLICY),
    ELECTRONIC_DISCLOSURE(LegalUrls.ELECTRONIC_DISCLOSURE), UPDATED_TERMS_OF_SERVICE(LegalUrls.UPDATED_TERMS_OF_SERVICE),
    COOKIE_POLICY(LegalUrls.COOKIE_POLICY);

    private String urlTemplate;

    LegalDocument(final String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    public final String getLocalizedUrl(final LocaleInfo locale) {
        // The environment is prefixed with no separator. replaceAll treats '$' and '\' in the
        // country code specially, while replace is literal; both change every occurrence.
        return AuthSession.getInstance().getProfile().getEnvironment() +
                this.urlTemplate.
                        replaceAll("<COUNTRY>", locale.getCountry().getCode())
                        .replace("<LOCALE>", locale.getLocaleCode());
    }
}
