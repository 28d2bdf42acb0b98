package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.Map;

/**
 * The indexes of the flow's modules.
 * Gson reads it from the reply by its field names.
 */
public class ResponseFlowIndexes {
    private Map<String, Integer> indexes;

    public Map<String, Integer> getIndexes() {
        return indexes;
    }
}
