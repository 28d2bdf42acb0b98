package com.pelvinex.internal;

import java.util.ArrayList;
import java.util.List;

/**
 * The merchant's settings the server sends: the card brands it accepts, its details, and whether
 * its app events are on.
 */
public class GlobalMerchantConfig {
    private AcceptedBrands acceptedBrands = new AcceptedBrands();
    private MerchantDetails merchantDetails = new MerchantDetails();
    private boolean fbAppEventsEnabled;

    public AcceptedBrands getAcceptedBrands() {
        return acceptedBrands;
    }

    public MerchantDetails getMerchantDetails() {
        return merchantDetails;
    }

    public boolean isFBAppEventsEnabled() {
        return fbAppEventsEnabled;
    }

    /** The brands the merchant accepts; an empty list accepts every brand. */
    public static class AcceptedBrands {
        private List<String> brands = new ArrayList<>();

        public boolean isBrandAccepted(String brand) {
            return brands.isEmpty() || brands.contains(brand);
        }
    }

    /** The merchant's id. */
    public static class MerchantDetails {
        private String merchantId;

        public String getMerchantId() {
            return merchantId;
        }
    }
}
