package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.Map;

/**
 * The onboarding's scores.
 * Gson reads it from the reply by its field names.
 */
public class ResponseResults {
    private Map<String, Object> results;

    public Map<String, Object> getResults() {
        return results;
    }
}
