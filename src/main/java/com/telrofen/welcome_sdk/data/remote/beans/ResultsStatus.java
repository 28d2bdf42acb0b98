package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * How a score of the onboarding's results turned out.
 */
public enum ResultsStatus {
    OK,
    FAIL
}
