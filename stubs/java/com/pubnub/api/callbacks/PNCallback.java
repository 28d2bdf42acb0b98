package com.pubnub.api.callbacks;

import com.pubnub.api.models.consumer.PNStatus;

/** Stand-in for the PubNub SDK's request callback (see com.pubnub.api.PubNub). */
public abstract class PNCallback<T> {
    public abstract void onResponse(T result, PNStatus status);
}
