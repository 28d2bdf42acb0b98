package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in (see Answers): a search event, its query and its custom attributes. */
public class SearchEvent {
    private String query;
    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public SearchEvent putQuery(String query) {
        this.query = query;
        return this;
    }

    public SearchEvent putCustomAttribute(String key, String value) {
        // No attribute count or length limits are applied here, unlike Answers.
        attributes.put(key, value);
        return this;
    }

    public SearchEvent putCustomAttribute(String key, Number value) {
        attributes.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return "search " + query + " " + attributes;
    }
}
