package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * How an image was captured, sent with uploads.
 */
public enum CaptureType {
    AUTO,
    MANUAL
}
