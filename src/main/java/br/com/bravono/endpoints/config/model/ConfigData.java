package br.com.bravono.endpoints.config.model;

import com.google.gson.annotations.SerializedName;

import br.com.bravono.endpoints.customer.model.FavoriteResponse;
import br.com.bravono.endpoints.payment.json.CreditCardDto;

import java.util.List;

public class ConfigData {

    @SerializedName("customer") public CustomerData customer;
    @SerializedName("settings") public SettingsData settings;
    @SerializedName("ab_tests") public List<ABTest> abTests;

    /**
     * Returns false both for an absent ab_tests key (null) and for an empty array, so callers can
     * loop over abTests without a null check.
     */
    public boolean hasAbTests() {
        return abTests != null && abTests.size() > 0;
    }


    /**
     * A card brand name with the list of number prefixes it owns, read from
     * settings.credit_cards_rules.
     */
    public class CardRule {
        @SerializedName("name") public String name;
        @SerializedName("prefix") public List<String> prefixes;
    }

    /**
     * Version requirements reached through settings.last_version.customer.android; minimum_version
     * and ban are lists while mandatory_version and version are single strings.
     */
    public class VersionInfo {
        @SerializedName("minimum_version") public List<String> minimumVersion;
        @SerializedName("ban") public List<String> ban;
        @SerializedName("mandatory_version") public String mandatoryVersion;
        @SerializedName("mandatory") public boolean mandatory;
        @SerializedName("version") public String version;
    }

    public class PlatformVersions {
        @SerializedName("android") public VersionInfo android;
    }

    public class VersionWrapper {
        @SerializedName("customer") public PlatformVersions customer;
    }

    public class SettingsData {
        @SerializedName("credit_cards_rules") public List<CardRule> creditCardRules;
        @SerializedName("last_version") public VersionWrapper lastVersion;
        @SerializedName("visa_checkout_key") public String visaCheckoutKey;
    }

    public class CustomerData {
        @SerializedName("session_token") public String sessionToken;
        /**
         * session_valid is held as an int, unlike the boolean is_active and is_corp flags.
         */
        @SerializedName("session_valid") public int sessionValid;
        @SerializedName("id") public String id;
        @SerializedName("name") public String name;
        @SerializedName("email") public String email;
        @SerializedName("phone") public String phone;
        @SerializedName("pin") public String pin;
        @SerializedName("credit_cards") public List<CreditCardDto> creditCards;
        @SerializedName("favorites") public List<FavoriteResponse> favorites;
        /**
         * is_pre_sign_up is kept as a string, so its JSON text form is passed through unchanged.
         */
        @SerializedName("is_pre_sign_up") public String isPreSignUp;
        @SerializedName("is_active") public boolean isActive;
        @SerializedName("is_corp") public boolean isCorp;
        /**
         * corp wraps the limit object, so the balance is read as corp.limit.balance and is kept as
         * a string along with its type.
         */
        @SerializedName("corp") public CorpInfo corp;
    }

    public class CorpInfo {
        @SerializedName("limit") public CustomerBalance limit;
    }

    public class CustomerBalance {
        @SerializedName("type") public String type;
        @SerializedName("balance") public String balance;
    }

    /**
     * A street address with its coordinate point and geohash, keyed as in the server JSON.
     */
    public class AddressData {
        @SerializedName("street") public String street;
        @SerializedName("number") public String number;
        @SerializedName("neighborhood") public String neighborhood;
        @SerializedName("city") public String city;
        @SerializedName("state") public String state;
        @SerializedName("reference") public String reference;
        @SerializedName("country") public String country;
        @SerializedName("location") public GeoPoint location;
        @SerializedName("geohash") public String geohash;
    }

    public class GeoPoint {
        /**
         * Primitive doubles default to 0.0 when lat or lng is absent, so a missing coordinate is
         * indistinguishable from zero.
         */
        @SerializedName("lat") public double lat;
        @SerializedName("lng") public double lng;
    }

    /**
     * Static, so it can be named as ConfigData.ABTest and built without an outer ConfigData, as
     * ConfigResponse does when it wraps each entry in an Experiment.
     */
    public static class ABTest {
        @SerializedName("name") public String name;
        @SerializedName("value") public String value;
    }
}
