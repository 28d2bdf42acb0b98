/*
 * Describes one extra input a payment form asks for, mapped from JSON. It holds the hint, length,
 * whether it is mandatory, the input settings and a mask.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentExtraField implements Serializable {

    @SerializedName("hint")
    public String hint;

    @SerializedName("length")
    public int length;

    @SerializedName("mandatory")
    public boolean mandatory;

    @SerializedName("input_digits")
    public String inputDigits;

    @SerializedName("input_type")
    public String inputType;

    @SerializedName("mask")
    public PaymentExtraFieldMask mask;

    @SerializedName("type")
    public String type;

    public PaymentExtraField() {
        // Gson runs this no-arg constructor, so mask stays non-null when the JSON has no "mask"
        // key.
        mask = new PaymentExtraFieldMask();
    }
}
