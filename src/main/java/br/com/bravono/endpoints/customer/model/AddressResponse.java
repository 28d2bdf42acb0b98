/*
 * Gson target for an API address. The JSON keys country, number, state and street map to public
 * fields, and any key that is absent stays null.
 */
package br.com.bravono.endpoints.customer.model;

import com.google.gson.annotations.SerializedName;

/**
 * An address as the API sends it.
 */
public class AddressResponse {

    @SerializedName("country")
    public String country;

    @SerializedName("number")
    public String number;

    @SerializedName("state")
    public String state;

    @SerializedName("street")
    public String street;
}
