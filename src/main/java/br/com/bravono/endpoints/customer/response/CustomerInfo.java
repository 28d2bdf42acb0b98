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

    /** The phone was verified (the API's is_pv, as G1's UserInfoHttpHandler reads it). */
    @SerializedName("is_pv")
    public boolean isPhoneVerified;

    /** The API's is_corp (as its configuration's customer and G1's sign-in read it). */
    @SerializedName("is_corp")
    public boolean isCorporate;

    /** "1" or "true" for a customer signed up by someone else, who completes the data at sign-in (as the configuration's customer). */
    @SerializedName("is_pre_sign_up")
    public String isPreSignUp;

    @SerializedName("has_social_login")
    public boolean hasSocialLogin;
}
