/*
 * Holds the string constants that AnalyticsTracker uses as Flurry event names and event parameter
 * keys. Nested holder classes group the search-address events, search params, ride params and ride
 * events, and the top level holds the rest. Each value is the exact name Flurry records, so
 * changing a value starts a new name in the reports rather than renaming the old one. The outer
 * class and all four nested classes have private constructors and cannot be instantiated from
 * outside.
 */
package br.com.bravono.analytics2;

/**
 * Flurry events and param keys definitions in a centralized place.
 */
final class AnalyticsKeys {

    /**
     * Used as keys in the verify magnet event, where each MagnetData field is sent as a string.
     */
    static final String distanceNearestFavorite = "distance nearest favorite";
    static final String numberMarkers = "number markers";
    static final String hasMagnet = "has magnet";
    static final String isFavorite = "is favorite";
    static final String gpsPrecision = "gps precision";
    static final String gpsSpeed = "gps speed";
    /**
     * Parameter key whose value is mapScreen or confirmationScreen when set by buildScreenParams,
     * or a caller-supplied screen state in the smart lock events.
     */
    static final String screen = "screen";
    static final String mapScreen = "Map";
    static final String confirmationScreen = "Confirmation";
    /**
     * Smart lock events: the selected and canceled ones carry the screen param, and the three
     * login ones are sent with no parameters.
     */
    static final String smartLockSelected = "smart lock selected";
    static final String smartLockCanceled = "smart lock canceled";
    static final String smartLockLoginAutomatic = "smart lock login automatic";
    static final String smartLockLoginSaved = "smart lock login saved";
    static final String smartLockLoginNeverSave = "smart lock login never save";
    /**
     * One-tap event names, each sent with the params from buildServiceFilterParams plus area and
     * passenger id.
     */
    static final String oneTapRideShortcutSelected = "one tap ride shortcut selected";
    static final String oneTapShortcutDisplayed = "one tap shortcut displayed";
    static final String oneTapRideDisplayed = "one tap ride displayed";
    static final String oneTapRideDismissed = "one tap ride dismissed";
    /**
     * Card event names; the three card events share cardParam, cardEta, cardIndex, totalCards and
     * area, and only focused and tapped add abTests.
     */
    static final String cardFocused = "card focused";
    static final String cardFocusedConfirmation = "card focused confirmation";
    static final String cardTapped = "card tapped";
    static final String verifyMagnet = "verify magnet";
    static final String destinationTapped = "destination tapped";
    static final String destinationRemoved = "destination removed";
    /**
     * Names of the two timed events, which are started with logEvent and ended with endTimedEvent
     * under this same string.
     */
    static final String confirmAddressTimeSpent = "time spent on confirm address screen";
    static final String waitingScreenTimeSpent = "time spent on waiting screen";
    static final String carServiceAlertDisplayed = "car service alert displayed";
    /**
     * A format pattern, not a plain key: setExperiment passes it to String.format with the
     * variant, so variant "B" gives the session property key "experiment B".
     */
    static final String experimentFormat = "experiment %s";
    static final String cardParam = "card param";
    static final String cardEta = "card eta";
    static final String cardIndex = "card index";
    static final String totalCards = "total cards";
    /**
     * The value is the A/B test list serialized by ParserUtil.toJson, never the raw list.
     */
    static final String abTests = "ab tests";
    /**
     * Same string as SearchParams.area and RideParams.area, so all three land in one Flurry
     * parameter named "area".
     */
    static final String area = "area";
    static final String passengerId = "passenger id";
    /**
     * Origin and destination keys are shared by the ride events and the one-tap events, so both
     * report locations under the same names.
     */
    static final String originGeohash = "origin geohash";
    static final String originFullAddress = "origin full address";
    static final String destinationGeohash = "destination geohash";
    static final String destinationFullAddress = "destination full address";
    static final String distanceNearestMarker = "distance nearest marker";

    private AnalyticsKeys() {
    }

    /**
     * Event names for the search address screen, paired with the keys in SearchParams.
     */
    static final class SearchAddressEvents {
        static final String searchAddressTabTapped = "search address tab tapped";
        static final String searchAddressCloseTapped = "search address close tapped";
        static final String searchAddressResultTapped = "search address result tapped";
        static final String searchAddressFavoriteStarTapped = "search address favorite star tapped";
        static final String searchAddressEditTapped = "search address edit tapped";
        static final String searchAddressOriginTapped = "search address origin tapped";

        private SearchAddressEvents() {
        }
    }

    static final class SearchParams {
        static final String tab = "tab";
        /**
         * Usually passed through from callers; only logSearchAddressResultTapped derives it, as
         * "destination" or "pickup".
         */
        static final String mode = "mode";
        static final String area = "area";
        static final String isSearch = "is search";
        static final String isPlace = "is place";
        static final String hasNumber = "has number";
        /**
         * Same string as the top-level isFavorite, so this search param and the verify magnet
         * param share one Flurry name.
         */
        static final String isFavorite = "is favorite";
        static final String favoriteTurnOn = "favorite turn on";
        static final String position = "position";

        private SearchParams() {
        }
    }

    static final class RideParams {
        static final String area = "area";
        static final String requestType = "request type";
        /**
         * The value is the driver count rounded up to a multiple of five. It is sent only when the
         * count is positive, which only the ride requested event supplies.
         */
        static final String numberDriversShowed = "number drivers showed";
        static final String paymentType = "payment type";
        static final String serviceType = "service type";
        /**
         * Set only by logRideCanceled, as "true" or "false".
         */
        static final String isDriverAssigned = "is driver assigned";

        private RideParams() {
        }
    }

    /**
     * Ride lifecycle event names; each is sent with the params built by buildRideParams.
     */
    static final class RideEvents {
        static final String rideRequested = "ride requested";
        static final String rideCanceled = "ride canceled";
        static final String driverAssigned = "driver assigned";
        static final String rideDriverArrived = "ride driver arrived";
        static final String rideReassigned = "ride reassigned";
        static final String passengerBoarded = "passenger boarded";
        static final String inTrip = "in trip";
        static final String rideExpired = "ride expired";
        static final String rideCanceledByDriver = "ride canceled by driver";
        static final String alertDriverReassign = "alert driver reassign";

        private RideEvents() {
        }
    }

}
