/*
 * Carries a checkout result across an Intent as a Parcelable of eight strings. Callers fill it
 * through the setters. writeToParcel flattens the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in that same order, so the two lists must change
 * together.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The result VisaActivity returns as "payment_summary": the encrypted payment data and key, the
 * call id, and the chosen card's and address's visible parts.
 */
public final class VisaPaymentSummary implements Parcelable {
    /**
     * Every field is a String that may stay null. Parcel.writeString and readString carry null
     * through, so a missing value comes back as null rather than as an empty string.
     */
    private String countryCode;
    private String postalCode;
    private String lastFourDigits;
    private String cardBrand;
    private String cardType;
    private String encPaymentData;
    private String encKey;
    private String callId;

    /**
     * CREATOR needs this constructor: it builds an empty instance and then assigns the fields
     * directly.
     */
    public VisaPaymentSummary() {
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public void setLastFourDigits(String lastFourDigits) {
        this.lastFourDigits = lastFourDigits;
    }

    public String getCardBrand() {
        return cardBrand;
    }

    public void setCardBrand(String cardBrand) {
        this.cardBrand = cardBrand;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getEncPaymentData() {
        return encPaymentData;
    }

    public void setEncPaymentData(String encPaymentData) {
        this.encPaymentData = encPaymentData;
    }

    public String getEncKey() {
        return encKey;
    }

    public void setEncKey(String encKey) {
        this.encKey = encKey;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    @Override
    public int describeContents() {
        // Zero says the parcel holds no file descriptors, which fits a class made only of strings.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This write order is the parcel's layout. A new field must be written here and read in
        // createFromParcel at the same position, or every later value lands in the wrong field.
        out.writeString(countryCode);
        out.writeString(postalCode);
        out.writeString(lastFourDigits);
        out.writeString(cardBrand);
        out.writeString(cardType);
        out.writeString(encPaymentData);
        out.writeString(encKey);
        out.writeString(callId);
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object on the
     * receiving side.
     */
    public static final Creator<VisaPaymentSummary> CREATOR = new Creator<VisaPaymentSummary>() {
        @Override
        public VisaPaymentSummary createFromParcel(Parcel in) {
            VisaPaymentSummary summary = new VisaPaymentSummary();
            summary.countryCode = in.readString();
            summary.postalCode = in.readString();
            summary.lastFourDigits = in.readString();
            summary.cardBrand = in.readString();
            summary.cardType = in.readString();
            summary.encPaymentData = in.readString();
            summary.encKey = in.readString();
            summary.callId = in.readString();
            return summary;
        }

        @Override
        public VisaPaymentSummary[] newArray(int size) {
            return new VisaPaymentSummary[size];
        }
    };
}
