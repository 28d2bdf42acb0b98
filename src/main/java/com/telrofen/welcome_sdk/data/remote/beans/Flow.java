package com.telrofen.welcome_sdk.data.remote.beans;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONObject;

/**
 * A flow configured on the server.
 * Gson reads it from the reply by its field names.
 */
public class Flow {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The flow an entry of the flow list describes, null when the entry is not a flow.
     */
    public static Flow parseFlowOrNull(JSONObject json) {
        try {
            return new Gson().fromJson(json.toString(), Flow.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
