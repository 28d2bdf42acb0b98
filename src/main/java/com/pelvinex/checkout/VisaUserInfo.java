/*
 * Holds a user's profile read-only: nothing in the class assigns its four fields, so an instance
 * made with the default constructor returns null from every getter.
 */
package com.pelvinex.checkout;

import com.pelvinex.checkout.utils.Country;

/**
 * The signed-in user's profile: names, e-mail address and country.
 */
public class VisaUserInfo {
    private String firstName;
    private String lastName;
    private String emailAddress;
    private Country country;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public Country getCountry() {
        return country;
    }
}
