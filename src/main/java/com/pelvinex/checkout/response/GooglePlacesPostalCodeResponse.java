package com.pelvinex.checkout.response;

import java.util.ArrayList;
import java.util.List;

/**
 * The address look-up's places for a postal code, each with its address components.
 */
public class GooglePlacesPostalCodeResponse {
    private Result[] results = new Result[0];

    public Result[] getResults() {
        return results;
    }

    /** One place for the postal code. */
    public static class Result {
        private List<Address_components> address_components = new ArrayList<>();

        public List<Address_components> getAddress_components() {
            return address_components;
        }
    }

    /** One component with its types and long name. */
    public static class Address_components {
        private String[] types = new String[0];
        private String long_name;

        public String[] getTypes() {
            return types;
        }

        public String getLong_name() {
            return long_name;
        }
    }
}
