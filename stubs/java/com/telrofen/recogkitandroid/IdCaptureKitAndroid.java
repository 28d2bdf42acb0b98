// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the result shapes its
// callers read. No detection runs on this host.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.Point;

public class IdCaptureKitAndroid {
    private final String modelPath;

    public IdCaptureKitAndroid(String modelPath) throws RecogKitInitException {
        this.modelPath = modelPath;
    }

    public void setNumThreads(int threads, int mode) {
    }

    /**
     * Looks for an ID in the frame. No detection engine runs on this host, so no frame holds one: the
     * result has no corners and no confidence.
     */
    public Result captureId(Bitmap frame, boolean stateful) {
        return new Result();
    }

    /**
     * The corners of a detected ID, in image coordinates; the classifier's confidence, the side it
     * saw, and the blur and glare it measured.
     */
    public static class Result {
        public Point[] quad = new Point[0];
        public float cls;
        public String side = "";
        public float blur;
        public float glare;
    }

    /** The corners of a detected barcode, in image coordinates. */
    public static class BarcodeQuad {
        public Point[] quad = new Point[0];
    }
}
