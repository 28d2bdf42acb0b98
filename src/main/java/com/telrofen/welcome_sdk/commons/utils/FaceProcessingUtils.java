package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.telrofen.recogkitandroid.Face;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Face processing of the selfie frames.
 */
public class FaceProcessingUtils {

    /**
     * A frame handed to the face detection.
     */
    public static class DetectionData {
        public final Bitmap bitmap;
        // what the video selfie's selfie step found in the frame
        public List<Face> detectedFaces;
        public FaceProcessingState detectionResultState;
        public Face face;
        public FaceLandmarksState faceLandmarksState;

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

        // the video selfie's selfie step needs both eyes to check the face
        public boolean recognitionLandmarksDetected() {
            return leftEye != null && rightEye != null && !leftEye.equals(rightEye);
        }
    }

    // the box of the face found in the frame, as the add-face request sends it
    public static Map<String, Float> getFaceInfo(DetectionData data) {
        Map<String, Float> faceBox = new HashMap<>();
        if (data.face != null) {
            faceBox.put("x", data.face.rect.x);
            faceBox.put("y", data.face.rect.y);
            faceBox.put("width", data.face.rect.width);
            faceBox.put("height", data.face.rect.height);
        }
        return faceBox;
    }
}
