package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (see Answers): a search event, a(query) and a(key, value) as the app calls them. */
public class t {
    private String query;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public t a(String query) {
        this.query = query;
        return this;
    }

    public t a(String key, String value) {
        attributes.put(key, value);
        return this;
    }

    public t a(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "search " + query + " " + attributes;
    }
}
