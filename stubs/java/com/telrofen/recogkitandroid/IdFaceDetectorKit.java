// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host: a detector finds no face.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

public class IdFaceDetectorKit {
    private final String modelPath;

    public IdFaceDetectorKit(String modelPath) throws RecogKitInitException {
        this.modelPath = modelPath;
    }

    public void setNumThreads(int threads, int mode) {
    }
    public List<Face> detect(Bitmap frame, float threshold) throws RecogKitInvalidInputException, RecogKitProcessException {
        return new ArrayList<>();
    }
}
