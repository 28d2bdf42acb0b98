package com.pubnub.api.models.consumer;

/** Stand-in for the PubNub SDK's publish result (see com.pubnub.api.PubNub). */
public class PNPublishResult {
}
