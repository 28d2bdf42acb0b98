package com.pubnub.api.models.consumer.pubsub;

/** Stand-in for a PubNub presence event (see com.pubnub.api.PubNub); none are sent. */
public class PNPresenceEventResult {
}
