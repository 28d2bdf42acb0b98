package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * The channel a one-time password is sent over.
 */
public enum OtpCommunicationChannel {
    SMS,
    EMAIL
}
