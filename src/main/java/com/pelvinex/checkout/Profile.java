/*
 * Holds the merchant settings built by ProfileBuilder. The builder takes the API key and
 * environment in its constructor and the other fields through chained setters, and build copies
 * them all into a new Profile, which has no setters. Unset fields keep Java defaults: null for
 * strings and arrays, and 0 for the logo and the child tag. The brand and country arrays are kept
 * as the same references the builder received, so changes to those arrays show through the
 * Profile. isFBAppEventsEnabled and getExternalClientId return fixed values.
 */
package com.pelvinex.checkout;

/**
 * The merchant's settings for the checkout: its API key, the environment (the base URL the SDK's
 * calls go to), names, logo, data level, accepted card brands and billing countries.
 */
public final class Profile {
    /**
     * Final, and set only from the builder's constructor; no value is checked, so null is kept as
     * given.
     */
    private final String apiKey;
    private final String environment;
    private String profileName;
    private String displayName;
    /**
     * Stays 0 when the builder never sets it, and Android treats 0 as no resource.
     */
    private int logoResourceId;
    private String dataLevel;
    private String[] cardBrands;
    private String[] billingCountries;
    private int tagForChildDirectedTreatment;

    /**
     * Only build calls this, and each call makes a new Profile. Setter calls after a build do not
     * change Profiles already built, except through the shared arrays.
     */
    private Profile(ProfileBuilder builder) {
        apiKey = builder.apiKey;
        environment = builder.environment;
        profileName = builder.profileName;
        displayName = builder.displayName;
        logoResourceId = builder.logoResourceId;
        dataLevel = builder.dataLevel;
        cardBrands = builder.cardBrands;
        billingCountries = builder.billingCountries;
        tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getLogoResourceId() {
        return logoResourceId;
    }

    public String getDataLevel() {
        return dataLevel;
    }

    public String[] getCardBrands() {
        return cardBrands;
    }

    public String[] getBillingCountries() {
        return billingCountries;
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

    /** No setter enables the merchant's app events, so they stay off. */
    public boolean isFBAppEventsEnabled() {
        return false;
    }

    public String getExternalClientId() {
        // Always null, because there is no field or setter for an external client id.
        return null;
    }

    public static final class ProfileBuilder {
        private final String apiKey;
        private final String environment;
        private String profileName;
        private String displayName;
        private int logoResourceId;
        private String dataLevel;
        private String[] cardBrands;
        private String[] billingCountries;
        private int tagForChildDirectedTreatment;

        /**
         * The two values every Profile carries; the rest are optional.
         */
        public ProfileBuilder(String apiKey, String environment) {
            this.apiKey = apiKey;
            this.environment = environment;
        }

        public ProfileBuilder setProfileName(String profileName) {
            this.profileName = profileName;
            return this;
        }

        public ProfileBuilder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public ProfileBuilder setLogoResourceId(int logoResourceId) {
            this.logoResourceId = logoResourceId;
            return this;
        }

        public ProfileBuilder setDataLevel(String dataLevel) {
            this.dataLevel = dataLevel;
            return this;
        }

        /**
         * Stores the array reference itself rather than a copy.
         */
        public ProfileBuilder setCardBrands(String[] cardBrands) {
            this.cardBrands = cardBrands;
            return this;
        }

        public ProfileBuilder setBillingCountries(String[] billingCountries) {
            this.billingCountries = billingCountries;
            return this;
        }

        public ProfileBuilder setTagForChildDirectedTreatment(int tagForChildDirectedTreatment) {
            this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
            return this;
        }

        /**
         * Can be called repeatedly, for example to build variants that differ in one setter.
         */
        public Profile build() {
            return new Profile(this);
        }
    }
}
