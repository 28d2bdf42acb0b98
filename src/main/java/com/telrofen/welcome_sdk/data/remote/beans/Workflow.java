package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * A workflow configured on the server.
 * Gson reads it from the reply by its field names.
 */
public class Workflow {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
