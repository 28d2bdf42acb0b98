package com.pelvinex.checkout.utils;

import com.pelvinex.checkout.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The countries the SDK knows (by ISO code), each with its address form and the phone, address and
 * postal-code rules FieldValidator applies. fromCode looks one up by its code (null if unknown).
 */
public enum Country {
    AE, AR, AU, BR, CA, CL, CN, CO, ES, FR, GB, HK, IE, IN, MX, MY, NZ, PE, PL, SG, US, ZA;

    private static Map<String, Country> byCode;

    public static synchronized Country fromCode(String code) {
        if (byCode == null) {
            byCode = new HashMap<>();
            for (Country country : values()) {
                byCode.put(country.name(), country);
            }
        }
        return code == null ? null : byCode.get(code.toUpperCase(Locale.ROOT));
    }

    /** Drops the code look-up, so the next fromCode builds it again. */
    public static synchronized void refresh() {
        byCode = null;
    }

    public String getIsoCode() {
        return name();
    }

    public String getCode() {
        return name();
    }

    public String getName() {
        return name();
    }

    /** The data-binding layout of this region's address form. */
    public int getLayoutId() {
        return R.layout.vco_address_form;
    }
}
