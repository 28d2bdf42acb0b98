package com.pubnub.api.models.consumer.pubsub;

import com.google.gson.JsonElement;

/** Stand-in for a message received on a PubNub channel (see com.pubnub.api.PubNub). */
public class PNMessageResult {
    private final String channel;
    private final JsonElement message;

    public PNMessageResult(String channel, JsonElement message) {
        this.channel = channel;
        this.message = message;
    }

    /** The message as it was published. */
    public JsonElement getMessage() {
        return message;
    }

    /** The channel it came on. */
    public String getChannel() {
        return channel;
    }
}
