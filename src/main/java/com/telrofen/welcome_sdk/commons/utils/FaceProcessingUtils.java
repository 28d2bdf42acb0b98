package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;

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

    /**
     * What the face check found in a frame.
     */
    public enum FaceProcessingState {
        FACE_PROCESSING_STARTED,
        GET_READY,
        NOT_READY,
        NO_FACE,
        NO_LANDMARKS,
        MULTIPLE_FACES_DETECTED,
        FACE_DETECTED,
        FACE_TOO_CLOSE,
        INSUFFICIENT_FACE_SIZE,
        FACE_NOT_IN_CONSTRAINT,
        FACE_ROTATED_LEFT,
        FACE_ROTATED_RIGHT,
        FACE_TILTED_LEFT,
        FACE_TILTED_RIGHT,
        EYES_CLOSED,
        LENSES_DETECTED,
        FACE_MASK_DETECTED,
        LIGHT_TOO_DARK,
        BLURRED_CROP
    }

    /**
     * The eye positions of a detected face, in the frame's pixels.
     */
    public static class FaceLandmarksState {
        public final PointF leftEye;
        public final PointF rightEye;

        public FaceLandmarksState(PointF leftEye, PointF rightEye) {
            this.leftEye = leftEye;
            this.rightEye = rightEye;
        }
    }
}
