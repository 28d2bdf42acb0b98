package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in (see GoogleAnalytics): a hit is the tracker's fields merged with the hit's parameters. */
public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sent = new ArrayList<>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    /**
     * The hit stays in memory and goes to the log only, while the library's tracker queues it to
     * be sent to Analytics.
     */
    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        sent.add(hit);
        Log.d("GoogleAnalytics", hit.toString());
    }

    public List<Map<String, String>> getSentHits() {
        return sent;
    }
}
