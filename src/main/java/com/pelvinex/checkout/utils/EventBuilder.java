package com.pelvinex.checkout.utils;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Builds one analytics event as a JSON string: category, action, label, the visit id and the
 * custom dimensions ("cd" plus the key's index).
 */
public final class EventBuilder {
    private final JsonObject event = new JsonObject();

    public EventBuilder setCategory(String category) {
        event.addProperty("ec", category);
        return this;
    }

    public EventBuilder setAction(String action) {
        event.addProperty("ea", action);
        return this;
    }

    public EventBuilder setLabel(String label) {
        event.addProperty("el", label);
        return this;
    }

    public EventBuilder setVisitId(String visitId) {
        event.addProperty("vid", visitId);
        return this;
    }

    public EventBuilder putDimension(AnalyticsKey key, String value) {
        event.addProperty("cd" + key.getIndex(), value);
        return this;
    }

    /** Adds the shared dimensions; those put on this event before keep their values. */
    public EventBuilder setDimensions(Map<String, String> dimensions) {
        for (Map.Entry<String, String> dimension : dimensions.entrySet()) {
            if (!event.has(dimension.getKey())) {
                event.addProperty(dimension.getKey(), dimension.getValue());
            }
        }
        return this;
    }

    public String build() {
        return event.toString();
    }
}
