package com.telrofen.welcome_sdk.commons.utils;

import com.telrofen.recogkitandroid.Face;

/**
 * Reads what the recognition kit found on a face.
 */
public final class FaceUtils {

    private FaceUtils() {
    }

    /** The face's eyes, as the selfie's crop and checks take them. */
    public static FaceProcessingUtils.FaceLandmarksState getLandmarkState(Face face) {
        return new FaceProcessingUtils.FaceLandmarksState(face.leftEye, face.rightEye);
    }
}
