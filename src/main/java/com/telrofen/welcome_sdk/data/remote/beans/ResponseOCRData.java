/*
 * Holds the fields read from an ID, which Gson fills from the reply under their own names. The two
 * ResponseAddressFields start as empty instances, so their getters return an object when the reply
 * leaves them out. The protected copy constructor lets a subclass start from another instance's
 * values, and the nested class also offers a selector-style dispatch over two of its getters.
 */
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
    /**
     * Gson runs the public no-arg constructor, so this initializer applies, and its value stays
     * when the reply lacks the key.
     */
    private ResponseAddressFields addressFields = new ResponseAddressFields();
    private ResponseAddressFields addressFieldsFromStatement = new ResponseAddressFields();
    private String birthDate;
    private String issuingCountry;
    private String curp;
    private String cic;
    /**
     * These are boxed so a missing date reads as null rather than 0.
     */
    private Long registrationDate;
    private Long issueDate;
    private Long expirationDate;
    private String claveDeElector;
    private String numeroEmisionCredencial;
    private String ocr;
    private Integer notExtracted;
    /**
     * Gson fills nested JSON here as maps, lists, strings and booleans, and by default as Double
     * for every number.
     */
    private Map<String, Object> extendedOcrJsonData;

    public ResponseOCRData() {
    }

    /**
     * A copy of what [other] holds; empty when there is none.
     */
    protected ResponseOCRData(ResponseOCRData other) {
        // With no source, the fields keep their defaults, including the two empty address
        // instances from the initializers.
        if (other == null) {
            return;
        }
        fullName = other.fullName;
        firstName = other.firstName;
        middleName = other.middleName;
        lastName = other.lastName;
        gender = other.gender;
        address = other.address;
        // Plain assignment shares the address objects and the map with the source, so later
        // changes to them show in both.
        addressFields = other.addressFields;
        addressFieldsFromStatement = other.addressFieldsFromStatement;
        birthDate = other.birthDate;
        issuingCountry = other.issuingCountry;
        curp = other.curp;
        cic = other.cic;
        registrationDate = other.registrationDate;
        issueDate = other.issueDate;
        expirationDate = other.expirationDate;
        claveDeElector = other.claveDeElector;
        numeroEmisionCredencial = other.numeroEmisionCredencial;
        ocr = other.ocr;
        notExtracted = other.notExtracted;
        extendedOcrJsonData = other.extendedOcrJsonData;
    }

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

    public ResponseAddressFields getAddressFieldsFromStatement() {
        return addressFieldsFromStatement;
    }

    public Long getRegistrationDate() {
        return registrationDate;
    }

    public Long getIssueDate() {
        return issueDate;
    }

    public Long getExpirationDate() {
        return expirationDate;
    }

    public String getClaveDeElector() {
        return claveDeElector;
    }

    public String getNumeroEmisionCredencial() {
        return numeroEmisionCredencial;
    }

    public String getOcr() {
        return ocr;
    }

    public Integer getNotExtracted() {
        return notExtracted;
    }

    public Map<String, Object> getExtendedOcrJsonData() {
        return extendedOcrJsonData;
    }

    /**
     * The address read from the ID, split into its parts.
     */
    public static class ResponseAddressFields {
        private String street;
        private String colony;
        private String city;
        private String state;
        private String postalCode;

        public String getStreet() {
            return street;
        }

        public String getColony() {
            return colony;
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
            // Any sum other than 0 reads the state. Key 0 with offset 0 gives the city, key 2 with
            // offset -2 also gives the city, and key 1 with offset 0 gives the state. hash plays
            // no part, and args[0] must be a ResponseAddressFields or the cast throws
            // ClassCastException.
            if (key + offset == 0) {
                return fields.getCity();
            }
            return fields.getState();
        }
    }
}
