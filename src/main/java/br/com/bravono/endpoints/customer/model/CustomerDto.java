package br.com.bravono.endpoints.customer.model;

import br.com.bravono.endpoints.customer.response.CustomerInfo;

import com.google.gson.annotations.SerializedName;

/**
 * The customer of the session, sign-up and customer responses, with its corporate account (its flag: isCorporate).
 */
public class CustomerDto extends CustomerInfo {

    @SerializedName("corp")
    public Corp corp;

    public boolean hasCorp() {
        return corp != null && corp.limit != null;
    }

    public static class Corp {
        @SerializedName("limit")
        public Limit limit;
    }

    public static class Limit {
        @SerializedName("type")
        public String type;

        @SerializedName("balance")
        public String balance;
    }
}
