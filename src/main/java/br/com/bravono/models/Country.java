/*
 * Lists the supported countries with their ISO 3166-1 alpha-2 and alpha-3 codes and resolves a
 * code of either length to its country.
 */
package br.com.bravono.models;

import br.com.bravono.utils.core.StringUtils;

public enum Country {
    ARGENTINA("AR", "ARG"),
    BOLIVIA("BO", "BOL"),
    BAHRAIN("BH", "BHR"),
    BRAZIL("BR", "BRA"),
    COLOMBIA("CO", "COL"),
    CHILE("CL", "CHL"),
    EGYPT("EG", "EGY"),
    NIGERIA("NG", "NGA"),
    PERU("PE", "PER"),
    VENEZUELA("VE", "VEN"),
    MEXICO("MX", "MEX"),
    THAILAND("TH", "THA"),
    HONDURAS("HN", "HND"),
    ECUADOR("EC", "ECU"),
    PANAMA("PA", "PAN"),
    GHANA("GH", "GHA"),
    QATAR("QA", "QAT"),
    JORDAN("JO", "JOR"),
    URUGUAY("UY", "URY"),
    COSTA_RICA("CR", "CRI"),
    KENYA("KE", "KEN"),
    PARAGUAY("PY", "PRY"),
    KUWAIT("KW", "KWT"),
    GUATEMALA("GT", "GTM"),
    SAUDI_ARABIA("SA", "SAU"),
    ;

    private final String mAlpha2;
    private final String mAlpha3;

    Country(String mAlpha2, String mAlpha3) {
        this.mAlpha2 = mAlpha2;
        this.mAlpha3 = mAlpha3;
    }

    /**
     * The match ignores case and checks both codes, so "br", "BR" and "bra" all match BRAZIL.
     */
    public boolean matchesCode(String code) {
        return mAlpha2.equalsIgnoreCase(code) || mAlpha3.equalsIgnoreCase(code);
    }

    /**
     * Scans in declaration order; a null, empty or unknown code gives null, so callers must handle
     * a missing country.
     */
    public static Country fromCode(String code) {
        if (StringUtils.isNotEmpty(code)) {
            for (Country country : values()) {
                if (country.matchesCode(code)) {
                    return country;
                }
            }
        }
        return null;
    }
}
