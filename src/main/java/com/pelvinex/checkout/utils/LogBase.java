package com.pelvinex.checkout.utils;

import android.support.v4.util.ArrayMap;

import com.pelvinex.internal.AuthSession;

/**
 * Base of the log-event builders: the parameters every log event carries.
 */
public abstract class LogBase {

    /** Adds the session's checkout id and the time of the event. */
    protected static void addCommonParams(ArrayMap map) {
        map.put("CHECKOUT_ID", AuthSession.getInstance().getCheckoutId());
        map.put("TIMESTAMP", String.valueOf(System.currentTimeMillis()));
    }
}
