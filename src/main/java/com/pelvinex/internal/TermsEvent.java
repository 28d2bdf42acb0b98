package com.pelvinex.internal;

/**
 * The user must accept updated terms; it carries the terms entry the server sent.
 */
public class TermsEvent extends Event {
    private String tncEntryInfo;

    public TermsEvent(String tncEntryInfo) {
        this.tncEntryInfo = tncEntryInfo;
    }

    public String getTncEntryInfo() {
        return tncEntryInfo;
    }
}
