package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A country of the dialling-code list (res/raw/countries): its name, ISO code, dialling code and
 * flag (a Base64 PNG).
 */
public class CountryCode implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("code")
    public String code;

    @SerializedName("dial_code")
    public String dialCode;

    @SerializedName("image")
    public String imageStr;

    @Override
    public String toString() {
        return name;
    }
}
