package com.pelvinex.checkout.request.arm;

import java.io.Serializable;

/**
 * Accepts the updated terms the server named at sign-in.
 */
public class UpdateTermsAndConditionRequest implements Serializable {
    private final String tncEntryInfo;

    public UpdateTermsAndConditionRequest(String tncEntryInfo) {
        this.tncEntryInfo = tncEntryInfo;
    }
}
