package com.pelvinex.checkout.model.walletservices.external.common;

/**
 * What the sign-up and account forms collect about the user: names, e-mail, user name, and
 * whether the user name is to be remembered.
 */
public class UserSession {
    private String firstName;
    private String lastName;
    private String email;
    private String userName;
    private boolean rememberUsername;

    public void onFirstNameChanged(String firstName) {
        this.firstName = firstName;
    }

    public void onLastNameChanged(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRememberUsername(boolean rememberUsername) {
        this.rememberUsername = rememberUsername;
    }
}
