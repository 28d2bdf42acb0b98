package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The data read from a medical card.
 * Gson reads it from the reply by its field names.
 */
public class ResponseMedicalDoc {
    private String fullName;
    private String memberId;

    public String getFullName() {
        return fullName;
    }

    public String getMemberId() {
        return memberId;
    }
}
