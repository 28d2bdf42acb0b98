package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The summary of the processed ID: each side's result.
 * Gson reads it from the reply by its field names.
 */
public class ResponseIdSummary {
    private AddResult frontResult;
    private AddResult backResult;
    private boolean singleSided;

    public AddResult getFrontResult() {
        return frontResult;
    }

    public AddResult getBackResult() {
        return backResult;
    }

    public boolean isSingleSided() {
        return singleSided;
    }
}
