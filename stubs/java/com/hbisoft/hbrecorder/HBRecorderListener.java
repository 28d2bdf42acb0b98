// Stand-in for the HBRecorder screen recorder's listener (not served; see HBRecorder): what the recorder
// tells its caller.
package com.hbisoft.hbrecorder;

public interface HBRecorderListener {
    void onStart();

    void onComplete();

    void onError(String reason);
}
