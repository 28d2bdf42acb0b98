package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;

/**
 * Face processing of the selfie frames.
 */
public class FaceProcessingUtils {

    /**
     * A frame handed to the face detection.
     */
    public static class DetectionData {
        public final Bitmap bitmap;

        public DetectionData(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
