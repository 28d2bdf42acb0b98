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

    /**
     * What the selfie is taken for: enrolling a face, logging in with it, or only checking for a mask.
     */
    public enum Mode {
        ENROLL,
        LOGIN,
        MASK_CHECK
    }
}
