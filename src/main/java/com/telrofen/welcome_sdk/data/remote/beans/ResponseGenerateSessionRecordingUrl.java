package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The URL a session recording is uploaded to.
 * Gson reads it from the reply by its field names.
 */
public class ResponseGenerateSessionRecordingUrl {
    private String url;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public String getFileName() {
        return fileName;
    }
}
