/*
 * Supplies the event names, attribute keys, attribute values and position formats that
 * AnswersLogger uses to build Answers events. Outcomes and Results are public classes, so code
 * outside this package can pass their values in, such as the outcome for logLoadAreaDialog or the
 * result for logGeolocation. The other groups stay package-private. AnswersLogger formats
 * positions with Locale.US, which turns latitude -23.5505 and longitude -46.6333 into
 * -23.550500,-46.633300.
 */
package br.com.bravono.tracking.answers;

/**
 * Answers analytics keys and values
 **/
public final class AnswersConstants {

    private AnswersConstants() {}

    /**
     * Event names.
     */
    static final class EventNames {
        private EventNames() {}
        static final String CONFIRM_ADDRESS_SCREEN_OPENED = "Confirm Address Screen Opened";
        static final String LOAD_AREA_DIALOG = "Load Area Dialog";
        static final String AREA_LOADED = "Area Loaded";
        static final String TOKEN = "Token";
        static final String NEARBY_PLACE_FAILED = "Easy Locus Get Nearby Place Failed";
        static final String SEARCH_FAILED = "Easy Locus Get Search Failed";
        static final String DIRECTION_FAILED = "Easy Locus Get Direction failed";
        static final String LOCATION_FAILED = "Easy Locus Get Location failed";
    }

    /**
     * Events keys.
     */
    static final class AnswerKeys {
        private AnswerKeys() {}
        /**
         * Keys are sent exactly as written, with their mixed case and spaces, so editing one
         * starts a new attribute name in Answers.
         */
        static final String PROVIDER = "Provider";
        static final String RESULT = "Result";
        static final String DELAY = "Delay";
        static final String HAS_AREA = "Has Area";
        static final String OUTCOME = "Outcome";
        static final String OPERATION = "Operation";
        static final String CONTENT = "content";
        static final String HAS_CONTENT = "hasContent";
        static final String STATUS_CODE = "status code";
        static final String POSITION = "position";
        static final String TYPE = "type";
        static final String QUERY = "query";
    }

    /**
     * Event attribute values.
     */
    static final class AnswerValues {
        private AnswerValues() {}
        /**
         * YES and NO fill the Has Area attribute of the address-screen event, depending on whether
         * AreaManager returns an area. PUBLISHED and RESTORED fill the Operation attribute of the
         * Token event.
         */
        static final String NO = "NO";
        static final String YES = "YES";
        static final String PUBLISHED = "Published";
        static final String RESTORED = "Restored";
    }

    /**
     * Outcome values.
     */
    public static final class Outcomes {
        private Outcomes() {}
        public static final String TIMEOUT = "Timeout";
        public static final String CANCELLED = "Cancelled";
        public static final String SUCCESS = "Success";
        public static final String UNNECESSARY = "Unnecessary";
        public static final String DEVICE_ISSUES = "Device Issues";
    }

    /**
     * Result values.
     */
    public static final class Results {
        private Results() {}
        public static final String OK = "OK";
        public static final String INVALID_FORMAT = "Invalid format";
        public static final String INVALID = "Invalid";
        public static final String EMPTY = "Empty";
        /**
         * These two values are package-private, unlike the rest of Results, so only code in this
         * package can reference them.
         */
        static final String OVER_LIMIT = "Over limit";
        static final String ZERO_RESULT = "Zero result";
        public static final String UNKNOWN = "Unknown";
    }

    /**
     * Location format to be used in "position" key.
     */
    static final String POSITION_FORMAT = "%.6f,%.6f";
    /**
     * Location format to be used in "position" key. (with minimum width)
     */
    static final String POSITION_FORMAT_WIDTH = "%1.6f,%1.6f";
}
