package com.pelvinex.checkout.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The address look-up's details of one place: its status and address components.
 */
public class GooglePlacesDetailsResponse {
    private String status;
    private GooglePlacesDetailsResult result;

    public String getStatus() {
        return status;
    }

    public GooglePlacesDetailsResult getResult() {
        return result;
    }

    /** The place's address components. */
    public static class GooglePlacesDetailsResult {
        @SerializedName("address_components")
        private List<GooglePlacesDetailsAddressComponent> addressComponents = new ArrayList<>();

        public List<GooglePlacesDetailsAddressComponent> getAddressComponents() {
            return addressComponents;
        }
    }

    /** One component (street number, route, city ...) with its types and names. */
    public static class GooglePlacesDetailsAddressComponent {
        private List<String> types = new ArrayList<>();
        @SerializedName("long_name")
        private String longName;
        @SerializedName("short_name")
        private String shortName;

        public List<String> getTypes() {
            return types;
        }

        public String getLongName() {
            return longName;
        }

        public String getShortName() {
            return shortName;
        }
    }
}
