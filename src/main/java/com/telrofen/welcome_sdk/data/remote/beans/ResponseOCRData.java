package com.telrofen.welcome_sdk.data.remote.beans;

import java.util.Map;

/**
 * The data the server read from the ID.
 * Gson reads it from the reply by its field names.
 */
public class ResponseOCRData {
    private String fullName;
    private String firstName;
    private String middleName;
    private String lastName;
    private String gender;
    private String address;
    private ResponseAddressFields addressFields;
    private String birthDate;
    private String issuingCountry;
    private String curp;
    private String cic;
    private Map<String, Object> extendedOcrJsonData;

    public String getFullName() {
        return fullName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public ResponseAddressFields getAddressFields() {
        return addressFields;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public String getCurp() {
        return curp;
    }

    public String getCic() {
        return cic;
    }

    public Map<String, Object> getExtendedOcrJsonData() {
        return extendedOcrJsonData;
    }

    /**
     * The address read from the ID, split into its parts.
     */
    public static class ResponseAddressFields {
        private String street;
        private String city;
        private String state;
        private String postalCode;

        public String getStreet() {
            return street;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getPostalCode() {
            return postalCode;
        }

        /**
         * The selector form of the getters: 0 reads the city.
         */
        public static Object dispatch(Object[] args, int key, int offset, int hash) {
            ResponseAddressFields fields = (ResponseAddressFields) args[0];
            if (key + offset == 0) {
                return fields.getCity();
            }
            return fields.getState();
        }
    }
}
