package com.pubnub.api.builder;

import com.pubnub.api.PubNub;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the PubNub SDK's subscribe request (see com.pubnub.api.PubNub). */
public class SubscribeBuilder {
    private final PubNub pubnub;
    private final List<String> channels = new ArrayList<>();

    public SubscribeBuilder(PubNub pubnub) {
        this.pubnub = pubnub;
    }

    /** The channels to join. */
    public SubscribeBuilder channels(List<String> channels) {
        this.channels.addAll(channels);
        return this;
    }

    /** Asks for presence events too (none are sent here). */
    public SubscribeBuilder withPresence() {
        return this;
    }

    /** Joins the channels. */
    public void execute() {
        pubnub.subscribe(channels);
    }
}
