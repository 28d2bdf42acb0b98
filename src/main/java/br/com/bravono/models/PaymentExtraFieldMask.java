/*
 * Holds the input mask string read from the JSON key "android".
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentExtraFieldMask implements Serializable {

    @SerializedName("android")
    public String value;
}
