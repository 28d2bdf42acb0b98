package com.telrofen.welcome_sdk;

/**
 * Which of the device's cameras a capture screen uses.
 */
public enum CameraFacing {
    FRONT,
    BACK
}
