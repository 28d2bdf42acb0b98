package com.pubnub.api.builder;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.enums.PNStatusCategory;
import com.pubnub.api.models.consumer.PNStatus;
import com.pubnub.api.models.consumer.history.PNHistoryResult;

/** Stand-in for the PubNub SDK's history request (see com.pubnub.api.PubNub). */
public class HistoryBuilder {
    private final PubNub pubnub;
    private String channel;
    private int count = 100;

    public HistoryBuilder(PubNub pubnub) {
        this.pubnub = pubnub;
    }

    /** The channel to read. */
    public HistoryBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    /** How many of the latest messages to read. */
    public HistoryBuilder count(Integer count) {
        this.count = count;
        return this;
    }

    /** Reads the history and hands it to the callback. */
    public void async(PNCallback<PNHistoryResult> callback) {
        callback.onResponse(new PNHistoryResult(pubnub.history(channel, count)),
                new PNStatus(PNStatusCategory.PNAcknowledgmentCategory, null));
    }
}
