/*
 * Maps each logged app event to the lowercase name sent with it; getEventName and getValue both
 * return that same name.
 */
package com.pelvinex.internal;

/**
 * The merchant app events the screens log through SdkConfigurator.
 */
public enum FacebookEventType {
    FACEBOOK_EVENTS_WELCOME("welcome"),
    FACEBOOK_EVENTS_ENROLL("enroll"),
    FACEBOOK_EVENTS_ENROLL_COMPLETE("enroll_complete"),
    FACEBOOK_EVENTS_CREATE_ACCOUNT("create_account"),
    FACEBOOK_EVENTS_REVIEW_AND_CONTINUE("review_and_continue"),
    FACEBOOK_EVENTS_CONTINUE_CLICKED("continue_clicked");

    /**
     * Fixed per constant when the class loads; for example, FACEBOOK_EVENTS_CONTINUE_CLICKED gives
     * continue_clicked.
     */
    private final String eventName;

    FacebookEventType(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getValue() {
        return eventName;
    }
}
