package com.pubnub.api.models.consumer.history;

import java.util.List;

/** Stand-in for the PubNub SDK's history result (see com.pubnub.api.PubNub). */
public class PNHistoryResult {
    private final List<PNHistoryItemResult> messages;

    public PNHistoryResult(List<PNHistoryItemResult> messages) {
        this.messages = messages;
    }

    /** The messages, oldest first. */
    public List<PNHistoryItemResult> getMessages() {
        return messages;
    }
}
