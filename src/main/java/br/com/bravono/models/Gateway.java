/*
 * Describes a payment gateway mapped from JSON: its name, priority, logo, new-card message and
 * terms-of-use text and URL.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Gateway implements Serializable {

    @SerializedName("name")
    public String name;

    @SerializedName("priority")
    public int priority;

    @SerializedName("gateway_logo_url")
    public String logoUrl;

    @SerializedName("message_new_card")
    public String messageForNewCards;

    @SerializedName("terms_use")
    public String termsUse;

    @SerializedName("terms_use_url")
    public String termsUseUrl;
}
