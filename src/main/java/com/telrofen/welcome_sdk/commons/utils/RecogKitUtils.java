package com.telrofen.welcome_sdk.commons.utils;

/**
 * Which parts of the recognition kit the host ships: the light kit holds the face detectors, the
 * full one adds the face recogniser's model module.
 */
public final class RecogKitUtils {

    private RecogKitUtils() {
    }

    public static boolean isFullRecogKitAvailable() {
        try {
            Class.forName("com.telrofen.model_face_recognition.R");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
