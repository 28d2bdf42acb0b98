package com.pelvinex.internal;

/**
 * Event carrying fixed text and a boolean flag.
 */
public class TextFlagHolder extends Event {
    private final String text;
    private boolean flag;

    public TextFlagHolder(final String text, final boolean flag) {
        this.text = text;
        this.flag = flag;
    }

    /**
     * flag stays false, Java's default for boolean.
     */
    public TextFlagHolder(final String text) {
        this.text = text;
    }

    public final boolean isFlag() {
        return flag;
    }

    public final String getText() {
        return text;
    }

    /** The message to show with the sign-in screen: the event's payload, if any. */
    public final String getErrorMessage() {
        return getPayload();
    }

}
