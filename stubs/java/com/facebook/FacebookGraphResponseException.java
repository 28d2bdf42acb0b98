package com.facebook;

/** Stand-in (see FacebookSdk): a failed Graph request with its response. */
public class FacebookGraphResponseException extends FacebookException {
    private final GraphResponse response;

    public FacebookGraphResponseException(GraphResponse response, String message) {
        super(message);
        this.response = response;
    }

    public GraphResponse getGraphResponse() {
        return response;
    }
}
