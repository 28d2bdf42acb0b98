/*
 * Holds the fixed strings used as Google Analytics event categories and actions or labels. They
 * are grouped into Category and Label holder classes that cannot be instantiated, and all access
 * is package-private. The values are the exact text sent in hits, so changing one starts a new
 * series in reports.
 */
package br.com.bravono.analytics;

final class TrackingConstants {
    private TrackingConstants() {
    }

    /**
     * Category values fill the category slot of an event. USER, PAYMENT, RIDE and REQUEST are
     * shared by several event methods.
     */
    final static class Category {
        static final String USER = "User";
        static final String PAYMENT = "Payment";
        static final String RIDE = "Ride";
        static final String REQUEST = "Request";
        static final String PROMOTION = "Promotion";
        static final String SURVEY_RECEIPT = "Survey Receipt";
        static final String SURVEY_CANCELATION = "Survey Cancelation";
        static final String PUSH_NOTIFICATION = "Push Notification";
        static final String EXTERNAL_APP = "External App";

        private Category() {
        }
    }

    /**
     * Label values fill either the action or the label slot, depending on the event method. The
     * same string can appear in either role.
     */
    final static class Label {
        static final String EDIT = "Edit";
        static final String SEND = "Send";
        static final String SIGN_IN = "SignIn";
        static final String ANDROID_PASSENGER = "AndroidPassenger";
        static final String BANNER = "Banner";
        static final String CANCEL = "Cancel";
        static final String REASON = "Reason";
        static final String FILTER = "Filter";
        static final String SIGN_UP = "SignUp";
        static final String SIGN_UP_RINGCAPTCHA = "SignUp Ringcaptcha";
        static final String FORGOT = "Forgot";

        static final String ADD_CARD = "Add card";
        static final String FAILED_CARD = "Failed card";
        static final String ENTERED_ADD_CARD_SCREEN = "Entered add card screen";
        static final String GOOGLE_PLAY_SERVICES = "Google Play Services";
        static final String COMMENT = "Comment";
        static final String STARTED_TYPING_COMMENT = "Started Typing Comment";
        static final String SKIP_BUTTON = "Skip Button";
        static final String SHARE_YOUR_LOVE = "Share Your Love";
        static final String RECEIPT_MORE_DETAILS = "Receipt More Details";
        static final String REMOVE_CARD = "Remove Card";

        static final String FILTER_CHOICE = "Filter Choice";
        /**
         * Same text as Category.PAYMENT, but used as the label of a Request / Filter Choice hit.
         */
        static final String PAYMENT = "Payment";
        static final String OTHERS = "Others";
        static final String USER_CANCELATION = "User Cancelation";
        /**
         * USER_CANCEL_BUTTON and SERVER_CANCEL_BUTTON hold the same "Button" text. Hits are told
         * apart only by the action they are paired with.
         */
        static final String USER_CANCEL_BUTTON = "Button";

        static final String CONFIRMATION = "Confirmation";
        static final String TYPE = "Type";
        static final String MANUAL = "Manual";
        static final String SERVER_CANCELATION = "Server Cancelation";
        static final String NO_TAXI = "No Taxi";
        static final String SERVER_CANCEL_BUTTON = "Button";
        static final String OUT_OF_AREA = "Out of Area";
        static final String NO_FILTERS = "No Filters";
        static final String INVALID_ADDRESS = "Invalid Address";
        static final String DRIVER = "Driver";

        static final String MESSAGE_RECEIVED = "Message Received";
        static final String MESSAGE_SENT = "Message Sent";
        static final String MESSAGE_SENT_WAS_RECEIVED = "Message Sent was received";
        static final String CALL = "Call";
        static final String FOLLOWING = "Following";

        private Label() {
        }
    }
}
