package com.pubnub.api.builder;

import com.pubnub.api.PubNub;
import com.pubnub.api.callbacks.PNCallback;
import com.pubnub.api.models.consumer.PNPublishResult;
import com.pubnub.api.models.consumer.PNStatus;

/** Stand-in for the PubNub SDK's publish request (see com.pubnub.api.PubNub). */
public class PublishBuilder {
    private final PubNub pubnub;
    private String channel;
    private Object message;
    private boolean store = true;

    public PublishBuilder(PubNub pubnub) {
        this.pubnub = pubnub;
    }

    /** The channel to publish on. */
    public PublishBuilder channel(String channel) {
        this.channel = channel;
        return this;
    }

    /** Whether the message is kept in the channel's history. */
    public PublishBuilder shouldStore(Boolean store) {
        this.store = store;
        return this;
    }

    /** The message; it is sent as JSON. */
    public PublishBuilder message(Object message) {
        this.message = message;
        return this;
    }

    /** Publishes and reports the outcome to the callback. */
    public void async(PNCallback<PNPublishResult> callback) {
        PNStatus status = pubnub.publish(channel, message, store);
        callback.onResponse(new PNPublishResult(), status);
    }
}
