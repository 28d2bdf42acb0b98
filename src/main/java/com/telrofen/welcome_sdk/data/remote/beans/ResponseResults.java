package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.Map;

/**
 * The onboarding's scores, polled until the server has them.
 * Gson reads it from the reply by its field names.
 */
public class ResponseResults {
    private boolean finished;
    private Map<String, Object> results;

    public boolean isFinished() {
        return finished;
    }

    public Map<String, Object> getResults() {
        return results;
    }
}
