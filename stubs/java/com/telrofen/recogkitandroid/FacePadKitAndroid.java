// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host.
package com.telrofen.recogkitandroid;

public class FacePadKitAndroid {
    private final String modelPath;

    public FacePadKitAndroid(String modelPath) throws RecogKitInitException {
        this.modelPath = modelPath;
    }

    public void setNumThreads(int threads, int mode) {
    }
}
