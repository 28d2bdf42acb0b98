package com.facebook;

/** Stand-in (see FacebookSdk): a Graph answer, its error (a()) and its raw body (c()). */
public class GraphResponse {
    private final FacebookException error;
    private final String rawResponse;

    public GraphResponse(String rawResponse, FacebookException error) {
        this.rawResponse = rawResponse;
        this.error = error;
    }

    public FacebookException a() {
        return error;
    }

    public String c() {
        return rawResponse;
    }
}
