package com.pubnub.api.models.consumer;

import com.pubnub.api.enums.PNStatusCategory;

/** Stand-in for the PubNub SDK's request status (see com.pubnub.api.PubNub). */
public class PNStatus {
    private final PNStatusCategory category;
    private final PNErrorData errorData;

    public PNStatus(PNStatusCategory category, PNErrorData errorData) {
        this.category = category;
        this.errorData = errorData;
    }

    /** The category. */
    public PNStatusCategory getCategory() {
        return category;
    }

    /** The error, when there is one. */
    public PNErrorData getErrorData() {
        return errorData;
    }

    /** Whether the request failed. */
    public boolean isError() {
        return errorData != null;
    }
}
