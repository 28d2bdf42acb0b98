/*
 * Stand-in for New Relic's Android agent instrumentation (not served): the agent rewrote JSON calls
 * to time them; here each call does the plain JSON work and records nothing.
 */
package com.newrelic.agent.android.instrumentation;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONObjectInstrumentation {

    public static JSONObject init(String json) throws JSONException {
        return new JSONObject(json);
    }

    public static String toString(JSONObject jsonObject) {
        return jsonObject.toString();
    }
}
