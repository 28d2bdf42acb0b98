package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * An address in the user's wallet.
 */
public class WalletAddress extends Address {
    private String name;
    private String line1;
    private String line2;
    private String line3;
    private String city;
    private String state;
    private String postalCode;
    private boolean billable;
    private boolean shippable;
    private boolean selectable;
    private boolean complete;
    private VerificationStatus verificationStatus;

    public String getName() {
        return name;
    }

    public String getLine1() {
        return line1;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine3() {
        return line3;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getPostalCode() {
        return postalCode;
    }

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
