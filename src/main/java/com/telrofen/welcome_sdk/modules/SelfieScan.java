package com.telrofen.welcome_sdk.modules;

/**
 * The selfie module.
 */
public class SelfieScan {

    /**
     * Where the face authentication's liveness and matching run.
     */
    public enum FaceAuthMode {
        LOCAL,
        HYBRID,
        SERVER
    }
}
