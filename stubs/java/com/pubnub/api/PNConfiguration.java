package com.pubnub.api;

import java.util.UUID;

/**
 * Stand-in for the PubNub SDK's configuration (PubNub chat is outside code): holds the keys and
 * the client's uuid. Member names are the ones the app's callers use.
 */
public class PNConfiguration {
    String subscribeKey;
    String publishKey;
    private final String uuid = "pn-" + UUID.randomUUID();

    /** Sets the subscribe key; clients with the same subscribe key share channels. */
    public PNConfiguration setSubscribeKey(String subscribeKey) {
        this.subscribeKey = subscribeKey;
        return this;
    }

    /** Sets the publish key. */
    public PNConfiguration setPublishKey(String publishKey) {
        this.publishKey = publishKey;
        return this;
    }

    /** The client's uuid. */
    public String getUuid() {
        return uuid;
    }
}
