package com.pelvinex.checkout.utils;

import com.pelvinex.checkout.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The regions the SDK runs in, each with its address form. fromCode looks a region up by its ISO
 * code (null for an unknown one).
 */
public enum Country2 {
    AU, BR, CA, GB, PL, US;

    private static Map<String, Country2> byCode;

    public static synchronized Country2 fromCode(String code) {
        if (byCode == null) {
            byCode = new HashMap<>();
            for (Country2 country : values()) {
                byCode.put(country.name(), country);
            }
        }
        return code == null ? null : byCode.get(code.toUpperCase());
    }

    /** Drops the code look-up, so the next fromCode builds it again. */
    public static synchronized void refresh() {
        byCode = null;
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
