// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the result shapes its
// callers read. No detection runs on this host.
package com.telrofen.recogkitandroid;

import android.graphics.Point;

public class IdCaptureKitAndroid {
    private final String modelPath;

    public IdCaptureKitAndroid(String modelPath) throws RecogKitInitException {
        this.modelPath = modelPath;
    }

    public void setNumThreads(int threads, int mode) {
    }

    /** The corners of a detected ID, in image coordinates. */
    public static class Result {
        public Point[] quad = new Point[0];
    }

    /** The corners of a detected barcode, in image coordinates. */
    public static class BarcodeQuad {
        public Point[] quad = new Point[0];
    }
}
