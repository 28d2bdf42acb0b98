package com.telrofen.welcome_sdk;

/**
 * Which of the onboarding's two identity documents a scan belongs to.
 */
public enum IdCategory {
    FIRST,
    SECOND
}
