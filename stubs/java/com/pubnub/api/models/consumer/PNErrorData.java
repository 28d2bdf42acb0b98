package com.pubnub.api.models.consumer;

/** Stand-in for the PubNub SDK's error details (see com.pubnub.api.PubNub). */
public class PNErrorData {
    private final Exception exception;

    public PNErrorData(Exception exception) {
        this.exception = exception;
    }

    /** The exception. */
    public Exception getThrowable() {
        return exception;
    }
}
