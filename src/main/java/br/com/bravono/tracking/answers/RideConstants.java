/*
 * Groups string constants for ride handling: error message texts, keys for ride data, and names
 * for the screen or step of the ride flow that started a request.
 */
package br.com.bravono.tracking.answers;

/**
 * Ride related constants
 **/
public final class RideConstants {

    private RideConstants() {}

    /**
     * Error messages.
     */
    public static final class ErrorMessages {
        private ErrorMessages() {}

        public static final String ERROR_NULL_SERVICE = "Check RideRequest call returned null service on ride request";
        /**
         * The %s placeholder makes this a format string, so it needs one argument through
         * String.format before it is used.
         */
        public static final String ERROR_MISSING_SERVICE_PARAM = "RideRequest without service parameter [%s]";
    }

    /**
     * Ride related keys.
     */
    static final class RideKeys {
        private RideKeys() {}

        static final String CUSTOMER = "customer";
        static final String AREA = "area";
        /**
         * Unlike the lower-case keys above, this value is written RideId, which also differs from
         * the ride_id key that Adjust events use.
         */
        static final String RIDE_ID = "RideId";
    }

    /**
     * Ride flow names.
     */
    public static final class RideFlowNames {
        private RideFlowNames() {}

        public static final String CONFIRM_ADDRESS = "CONFIRM ADDRESS";
        public static final String CONFIRM_CORPORATE_RIDE = "CONFIRM CORPORATE RIDE";
        public static final String ONE_TAP = "ONE TAP";
        public static final String AFTER_BUSY_DRIVER_CANCELATION = "AFTER BUSY DRIVER CANCELATION";
        public static final String RETRY_AFTER_DRIVER_CANCELATION = "RETRY AFTER DRIVER CANCELATION";
        public static final String RETRY_AFTER_FAIL = "RETRY AFTER FAIL";
        public static final String SHUTTLE_SERVICE_STAND = "SHUTTLE SERVICE STAND";
        public static final String WAITING_TAXI = "WAITING TAXI";
    }
}
