/*
 * Per-area configuration deserialized by Gson: links, payment gateways and rules, feature flags,
 * and the geohash prefixes that define where the area applies. Coverage is a prefix test of a
 * location geohash against geohashes. isAvailableFor adds a null-area rule and an empty-geohash
 * rule on top of that test. Identity rests on code alone.
 */
package br.com.bravono.models;

import br.com.bravono.utils.core.StringUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Area implements Serializable {

    private static final String snapToRoadKey = "snap_to_road_enabled";

    @SerializedName("code")
    public String code;

    @SerializedName("name")
    public String name;

    /**
     * Starts empty, like gateways, so coversGeohash and getDefaultGateway have an array to read
     * before any data is set.
     */
    @SerializedName("geohashes")
    public String[] geohashes = new String[0];

    @SerializedName("easy_locus_key")
    public String authLocusToken;

    @SerializedName("conditions_url")
    public String conditionsUrl;

    @SerializedName("privacy_policy_url")
    public String privacyUrl;

    @SerializedName("contact_url")
    public String contactEmail;

    @SerializedName("referral_template")
    public String referralTemplate;

    @SerializedName("request_options")
    public Filters requestOptions = new Filters();

    @SerializedName("carpool_enable")
    public boolean carpoolEnabled;

    @SerializedName("csymbol")
    public String currencySymbol;

    @SerializedName("payments")
    public Gateway[] gateways = new Gateway[0];

    @SerializedName("payment_rules")
    public PaymentRules paymentRules = new PaymentRules();

    @SerializedName("fare_estimate")
    public boolean fareEstimateEnabled;

    @SerializedName("is_referral_enabled")
    public boolean isReferralEnabled;

    @SerializedName("visa_checkout_enabled")
    public boolean isVisaCheckoutEnabled;

    @SerializedName("visa_checkout_profile")
    public String visaCheckoutProfile;

    @SerializedName("country")
    public CountryInfo country;

    @SerializedName("additional_fields")
    public Map<String, String> additionalFields = new HashMap<>();

    /**
     * If the given area is not {@code null} and covers the given geohash.
     *
     * @param area the area
     * @param geohash the geohash
     * @return true if the given area is not {@code null} and the geohash is empty or covered by the area
     */
    public static boolean isAvailableFor(final Area area, final String geohash) {
        // An empty or null geohash counts as available for any non-null area, whereas
        // coversGeohash on its own returns false for it.
        return area != null && (StringUtils.isEmpty(geohash) || area.coversGeohash(geohash));
    }

    public Gateway getDefaultGateway() {
        // The first gateway is the default; when there are none, a new empty Gateway is returned
        // instead of null.
        return hasGateways() ? gateways[0] : new Gateway();
    }

    public boolean hasGateways() {
        return gateways.length > 0;
    }

    /**
     * Checks if this area is available in the given geohash
     *
     * @param geohash The geohash
     * @return true if is available, otherwise false
     */
    public boolean coversGeohash(String geohash) {
        if (StringUtils.isNotEmpty(geohash)) {
            for (String prefix : geohashes) {
                // Prefix match: the prefix "6gy" covers "6gyf4" but "6gz" does not. The first
                // match ends the loop.
                if (geohash.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isSnapToRoadEnabled() {
        // A missing key gives null, and Boolean.parseBoolean(null) is false, so only a value equal
        // to "true", ignoring case, turns the flag on.
        return Boolean.parseBoolean(additionalFields.get(snapToRoadKey));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Area area = (Area) o;

        // Areas with the same code are equal even if every other setting differs; hashCode also
        // uses only code, to match.
        return code != null ? code.equals(area.code) : area.code == null;
    }

    @Override
    public int hashCode() {
        return code != null ? code.hashCode() : 0;
    }

    @Override
    public String toString() {
        return code;
    }

    public static class CountryInfo {

        @SerializedName("acronym")
        public String acronym;

    }

}
