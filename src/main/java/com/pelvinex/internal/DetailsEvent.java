package com.pelvinex.internal;

/**
 * The sign-in needs card and address details confirmed for the user.
 */
public class DetailsEvent extends Event {
    public enum Type {
        CARD_ADDRESS_DETAILS
    }

    private Type type;
    private String username;

    public DetailsEvent(Type type, String username) {
        this.type = type;
        this.username = username;
    }

    public Type getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }

    /** The details screen is opened for the user. */
    public String getDetailsData() {
        return username;
    }
}
