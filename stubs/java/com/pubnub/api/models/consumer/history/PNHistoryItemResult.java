package com.pubnub.api.models.consumer.history;

import com.google.gson.JsonElement;

/** Stand-in for one message of a PubNub history (see com.pubnub.api.PubNub). */
public class PNHistoryItemResult {
    private final JsonElement entry;

    public PNHistoryItemResult(JsonElement entry) {
        this.entry = entry;
    }

    /** The message as it was published. */
    public JsonElement getEntry() {
        return entry;
    }
}
