package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (see Adjust): an event token with its callback parameters. */
public class AdjustEvent {
    final String token;
    final Map<String, String> params = new LinkedHashMap<>();

    public AdjustEvent(String token) {
        this.token = token;
    }

    public void addCallbackParameter(String key, String value) {
        params.put(key, value);
    }

    public void addPartnerParameter(String key, String value) {
        params.put(key, value);
    }
}
