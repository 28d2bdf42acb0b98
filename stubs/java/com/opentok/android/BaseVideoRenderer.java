// Stand-in for the OpenTok video-streaming SDK (not served): a video view's renderer; it keeps the
// styles it is given and renders nothing.
package com.opentok.android;

import java.util.HashMap;
import java.util.Map;

public class BaseVideoRenderer {
    private final Map<String, String> styles = new HashMap<>();

    public void setStyle(String key, String value) {
        styles.put(key, value);
    }
}
