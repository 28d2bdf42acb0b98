package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The data read from a medical card.
 * Gson reads it from the reply by its field names.
 */
public class ResponseMedicalDoc {
    private String fullName;
    private String memberId;
    // the card's other fields, which a synced offline document keeps
    private String rawData;
    private String member;
    private String provider;
    private String copayEr;
    private String copayOv;
    private String rxBin;
    private String rxPcn;

    public String getFullName() {
        return fullName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getRawData() {
        return rawData;
    }

    public String getMember() {
        return member;
    }

    public String getProvider() {
        return provider;
    }

    public String getCopayEr() {
        return copayEr;
    }

    public String getCopayOv() {
        return copayOv;
    }

    public String getRxBin() {
        return rxBin;
    }

    public String getRxPcn() {
        return rxPcn;
    }
}
