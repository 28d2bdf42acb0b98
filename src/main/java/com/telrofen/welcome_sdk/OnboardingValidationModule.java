package com.telrofen.welcome_sdk;

/**
 * A validation that a session asks the server to run. No caller in the first commit names a value,
 * so none is declared; lists of it are stored and read back by name.
 */
public enum OnboardingValidationModule {
}
