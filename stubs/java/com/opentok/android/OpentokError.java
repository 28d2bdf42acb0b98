// Stand-in for the OpenTok video-streaming SDK (not served): an error of a session or publisher.
package com.opentok.android;

public class OpentokError {
    private final Exception exception;

    public OpentokError(String message) {
        this.exception = new Exception(message);
    }

    public String getMessage() {
        return exception.getMessage();
    }

    public Exception getException() {
        return exception;
    }
}
