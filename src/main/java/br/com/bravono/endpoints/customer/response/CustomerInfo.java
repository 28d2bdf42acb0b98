package br.com.bravono.endpoints.customer.response;

import com.google.gson.annotations.SerializedName;

/**
 * The customer as the API sends it.
 */
public class CustomerInfo {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("email")
    public String email;

    @SerializedName("pin")
    public String pin;

    @SerializedName("phone")
    public String phone;

    @SerializedName("phone_ddi")
    public String phoneDdi;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("token")
    public String token;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("is_phone_verified")
    public boolean isPhoneVerified;

    @SerializedName("is_corporate")
    public boolean isCorporate;

    @SerializedName("has_social_login")
    public boolean hasSocialLogin;
}
