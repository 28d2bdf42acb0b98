package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The reply to one interview event sent.
 * Gson reads it from the reply by its field names.
 */
public class ResponseInterviewEventsSingle {
    private String eventId;

    public ResponseInterviewEventsSingle() {
    }

    public ResponseInterviewEventsSingle(String eventId) {
        this.eventId = eventId;
    }

    public String getEventId() {
        return eventId;
    }
}
