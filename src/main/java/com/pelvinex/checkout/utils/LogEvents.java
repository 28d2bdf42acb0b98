package com.pelvinex.checkout.utils;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.pelvinex.internal.AuthSession;
import com.pelvinex.internal.ScreenName;

/**
 * Builds the parameter map of analytics log events.
 */
public final class LogEvents extends LogBase {

    /**
     * Used only masked with 0x36 when building the label key.
     */
    private static int tokenSeed = 0x5D;
    static {

        // tokenCounter and tokenIndex are declared below without initializers, so these values
        // survive class init.
        tokenIndex = 0;
        tokenCounter = 1;
    }

    public static ArrayMap buildLogParams(final LogBuilder logEventBuilder) {
        final ArrayMap map = new ArrayMap();
        addCommonParams(map);
        // Dereferences the session profile; a null profile throws NullPointerException here.
        map.put("APIKEY", AuthSession.getInstance().getProfile().getApiKey());
        map.put("XCL", AuthSession.getInstance().getProfile().getProfileName());
        map.put("CO", "logging");
        map.put("VERSION", "4.6.2");
        map.put("LL", "INFO");

        if (logEventBuilder.eventType != null) {
            // Each optional field below is added only when set, so absent fields are left out of
            // the map rather than sent as null.
            final byte eventKeySeed = (byte) (encodedKeys[9] + 1);
            map.put(
                    decodeLogKey(eventKeySeed, (byte) (eventKeySeed + 1), (byte) (encodedKeys[6] - 1))
                    , logEventBuilder.eventType.getEventName());
        }

        if (logEventBuilder.action != null) {
            map.put(
                    decodeLogKey((byte) (encodedKeys[15] - 1), (byte) (encodedKeys[8] - 1), (byte) -encodedKeys[22])
                    , logEventBuilder.action.getActionName());
        }

        if (logEventBuilder.payload != null) {
            map.put(decodeLogKey((byte) (encodedKeys[9] + 1), (byte) (encodedKeys[15] - 1), (byte) 7)
                    , logEventBuilder.payload.getScreenId());
        }

        if (logEventBuilder.flow != null) {
            map.put(decodeLogKey((byte) (encodedKeys[8] - 1), (byte) encodedKeys[15], (byte) 7)
                    , logEventBuilder.flow.getFlowName());
        }

        // The label is skipped when empty as well as when null; the other fields check only for
        // null.
        if (!TextUtils.isEmpty(logEventBuilder.label)) {
            map.put(decodeLogKey((byte) -encodedKeys[11], (byte) (tokenSeed & 0x36), (byte) (encodedKeys[8] - 1))
                    , logEventBuilder.label);
        }
        return map;
    }

    private static String decodeLogKey(short startSeed, int initialValue, byte endSeed) {
        // endSeed must be below 11, or the array overflows or gets a negative size. The first char
        // is initialValue + 65, and each later one subtracts the next encodedKeys entry, read from
        // index 22 - startSeed on.
        byte mediumByteArray[] = new byte[11-endSeed];
        int curOffset = 21 - startSeed;
        int val = initialValue+65;
        int idx= 0;
        do {
            mediumByteArray[idx++] = (byte) val;
            if (idx == mediumByteArray.length) {
                break;
            }

            curOffset++;
            val -= encodedKeys[curOffset];
            // These counters advance once per char but do not affect the returned key.
            tokenCounter = (tokenIndex + 47) % 128;
            tokenIndex = (tokenCounter + 65) % 128;
        } while(true);
        return new String(mediumByteArray, 0).intern();
    }

    private static byte encodedKeys[] = {22,-118,112,-46,-2,-17,11,-6,1,2,14,-13,-13,12,-1,19,-19,-1,2,-1,15,-11,-5,9,11};
    private static int tokenCounter, tokenIndex;

    /**
     * Collects the fields of a log event.
     */
    public static final class LogBuilder {

        private EventType eventType;
        private LogAction action;
        private ScreenName payload;
        private FlowType flow;
        private String label;

        /**
         * Sets the event type.
         *
         * @param eventType The eventType enum value defining the event.
         * @return LogBuilder builder using this method.
         */
        public final LogBuilder setEventType(final EventType eventType) {
            this.eventType = eventType;
            return this;
        }

        /**
         * Sets the action of the event.
         *
         * @param action The LogAction of the event.  Null results in omission
         *               of the log parameter.
         * @return LogBuilder builder using this method.
         */
        public final LogBuilder setAction(final LogAction action) {
            this.action = action;
            return this;
        }

        /**
         * Sets the screen of the event.
         *
         * @param payload ScreenName corresponding to a VisaCheckout screen.
         * @return LogBuilder builder using this method.
         */
        public final LogBuilder setPayload(final ScreenName payload) {
            this.payload = payload;
            return this;
        }

        /**
         * Sets the flow of the event.
         *
         * @param flow enum defining the event flowType.  Null results in omission
         *             of the log parameter.
         * @return LogBuilder builder using this method.
         */
        public final LogBuilder setFlow(final FlowType flow) {
            this.flow = flow;
            return this;
        }

        /**
         * Sets the label of the event.
         *
         * @param label unique message key defining the displayed message.
         * @return LogBuilder builder using this method.
         */
        public final LogBuilder setLabel(final String label) {
            this.label = label;
            return this;
        }

    }

    /**
     * The action names are the values logged; changing one changes what is sent.
     */
    public enum LogAction {
        LOAD("load"),
        CLICK("click"),
        DISPLAY_MSG("display_message"),
        FLOW_ABANDON("flow_abandoned");

        private final String actionName;

        LogAction(final String actionName) {
            this.actionName = actionName;
        }

        public final String getActionName() {
            return actionName;
        }
    }

    /**
     * DISPLAY_NAME and FLOW_ABANDON log the same strings as LogAction DISPLAY_MSG and
     * FLOW_ABANDON.
     */
    public enum EventType {
        LB_LOAD("lb_load"),
        SCREEN_LOAD("screen_load"),
        BUTTON_LOAD("button_load"),
        BUTTON_CLICK("button_click"),
        LINK_CLICK("link_click"),
        DISPLAY_NAME("display_message"),
        FLOW_ABANDON("flow_abandoned"),
        BACKEND_API("backend_api_responded");

        private final String eventName;

        EventType(final String eventName) {
            this.eventName = eventName;
        }

        public final String getEventName() {
            return eventName;
        }
    }

    public enum FlowType {
        EXO("express_xo"),
        VXO_STD("static_checkout"),
        VXO_DYN("dynamic_checkout"),
        SCREEN("screen");

        private String flowName;

        FlowType(String flowName) {
            this.flowName = flowName;
        }

        public final String getFlowName() {
            return flowName;
        }
    }

}
