// Stand-in for the onboarding SDK's companion native recognition kit (com.telrofen.recogkitandroid, a
// native detection engine that is not part of the project and not served): only the members its callers
// use. No detection runs on this host.
package com.telrofen.recogkitandroid;

import java.util.HashMap;
import java.util.Map;

/** The face recogniser: named template sets of a given capacity. */
public class RecogKitAndroid {
    private final String modelPath;
    private final Map<String, Integer> templateSets = new HashMap<>();

    public RecogKitAndroid(String modelPath, boolean quantized) throws RecogKitInitException {
        this.modelPath = modelPath;
    }

    public void createTemplateSet(String name, int capacity) throws RecogKitInvalidInputException {
        if (templateSets.containsKey(name)) {
            throw new RecogKitInvalidInputException("template set exists: " + name);
        }
        templateSets.put(name, capacity);
    }

    public void clear(String name) {
        templateSets.remove(name);
    }

    public void setNumThreads(int threads, int mode) throws RecogKitProcessException {
    }
}
