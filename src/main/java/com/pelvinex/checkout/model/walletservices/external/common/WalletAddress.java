/*
 * Adds the wallet's use flags and a verification status to the inherited address fields.
 */
package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address in the user's wallet.
 */
public class WalletAddress extends Address {
    /**
     * These four flags have getters but no setters here, so they default to false.
     * verificationStatus is the reverse: it can be set but not read from this class.
     */
    private boolean billable;
    private boolean shippable;
    private boolean selectable;
    private boolean complete;
    private VerificationStatus verificationStatus;

    public boolean isBillable() {
        return billable;
    }

    public boolean isShippable() {
        return shippable;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setVerificationStatus(VerificationStatus verificationStatus) {
        this.verificationStatus = verificationStatus;
    }
}
