package com.pelvinex.internal;

/**
 * Asks to open a link.
 */
public class UrlOpenEvent extends Event {
    private String target;

    public UrlOpenEvent(String target) {
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
