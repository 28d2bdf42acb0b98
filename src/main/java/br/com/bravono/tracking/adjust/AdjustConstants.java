/*
 * Holds the string constants that AdjustTracker sends to Adjust. ParamKeys names the callback
 * parameters that buildParams and the track methods put into each event. EventTokens supplies the
 * token that each track method passes to sendEvent. Both nested classes have private constructors,
 * so they hold only constants and are never created.
 */
package br.com.bravono.tracking.adjust;

/**
 * Adjust constants
 **/
final class AdjustConstants {

    private AdjustConstants() {}

    /**
     * Adjust param keys
     **/
    static final class ParamKeys {
        private ParamKeys() {}

        /**
         * Each value is the parameter name Adjust records, so changing one renames what reports
         * receive. LATITUDE and LONGITUDE also name the fields inside the JSON string stored under
         * GEOLOCATION.
         */
        static final String AMOUNT_TAXIS = "amount_taxis";
        static final String APP_VERSION = "app_version";
        static final String CARD_TYPE = "card_type";
        static final String CITY = "city";
        static final String DEVICE = "device";
        static final String DEVICE_MANUFACTURER = "device_manufacturer";
        static final String DEVICE_MODEL = "device_model";
        static final String DISPLAY_SIZE = "display_size";
        static final String GEOLOCATION = "geolocation";
        static final String LATITUDE = "latitude";
        static final String LOCATION = "location";
        static final String LONGITUDE = "longitude";
        static final String PAYMENT_OPTION = "payment_option";
        static final String REGION = "region";
        static final String RIDE_ID = "ride_id";
        static final String SHOP_COUNTRY = "shop_country";
        static final String USER_ID = "user_id";
    }

    /**
     * Adjust mapped event tokens
     **/
    static final class EventTokens {
        /**
         * The token alone picks which Adjust event is counted. trackDefault and trackBasicK
         * through trackBasicO build the same default params and differ only in token.
         */
        static final String CARD_TYPE_EVENT = "tb20sv";
        static final String RIDE_USER_EVENT = "fazk77";
        static final String PAYMENT_OPTION_EVENT = "owfwpp";
        static final String PAYMENT_OPTION_RIDE_EVENT = "z9ylf2";
        static final String DEFAULT_EVENT = "e0ed5j";
        static final String USER_EVENT = "ay98dj";
        static final String USER_ALT_EVENT = "i0cmq0";
        static final String RIDE_EVENT = "5y8zk3";
        static final String RIDE_REQUEST_EVENT = "kktkwc";
        static final String USER_OTHER_EVENT = "9f8hll";
        static final String BASIC_EVENT_K = "a9q7kz";
        static final String BASIC_EVENT_L = "w8bz2b";
        static final String BASIC_EVENT_M = "ma2y77";
        static final String BASIC_EVENT_N = "dhl3xg";
        static final String BASIC_EVENT_O = "p2fvm8";

        private EventTokens() {}
    }
}
