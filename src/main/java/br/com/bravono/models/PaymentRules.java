/*
 * Payment settings from JSON: cash and card acceptance, encryption and terms, number separators,
 * finish-button state, the offline maximum and extra form fields.
 */
package br.com.bravono.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentRules implements Serializable {

    @SerializedName("cash_flow_available")
    public boolean cashFlowEnabled;

    @SerializedName("accepted_credit_cards")
    public String[] acceptedCreditCards;

    @SerializedName("encrypt")
    public String encrypt;

    @SerializedName("tems_url")
    public String termsUrl;

    /**
     * Gson runs the no-arg constructor, so a missing "decimal" key leaves this true.
     */
    @SerializedName("decimal")
    public boolean decimalEnabled = true;

    @SerializedName("thousand_separator")
    public String thousandSeparator;

    @SerializedName("decimal_separator")
    public String decimalSeparator;

    @SerializedName("is_finish_btn_enabled")
    public boolean finishButtonEnabled;

    @SerializedName("offline_maximum_value")
    public double offlineMaxValue;

    @SerializedName("extra_fields")
    public PaymentExtraField[] extraFields;

    public PaymentRules() {
        // An empty array keeps loops over extraFields safe when the JSON omits the key.
        extraFields = new PaymentExtraField[0];
    }
}
