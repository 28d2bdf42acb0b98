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

    // the merged call the recording upload job makes for the URL, its one caller
    public static Object dispatch(Object[] args, int key, int offset, int hash) {
        return ((ResponseGenerateSessionRecordingUrl) args[0]).getUrl();
    }
}
