package com.facebook;

/** Stand-in (see FacebookSdk): a Graph answer, its error and its raw body. */
public class GraphResponse {
    private final FacebookException error;
    private final String rawResponse;

    public GraphResponse(String rawResponse, FacebookException error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }

    public String getRawResponse() {
        return rawResponse;
    }
}
