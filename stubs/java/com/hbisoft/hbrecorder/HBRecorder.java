// Stand-in for the HBRecorder screen recorder (com.github.HBiSoft:HBRecorder, not served): a device
// screen recorder, not rebuilt. A host has no screen to capture, so it records no frames: a recording
// is the file it was told to write (outputPath/fileName.mp4), created when the recording starts and
// handed to the listener as complete when it stops; a file it can't write goes to the listener's error.
package com.hbisoft.hbrecorder;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

public class HBRecorder {
    private final HBRecorderListener listener;
    private String outputPath;
    private String fileName;
    private boolean busyRecording;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.listener = listener;
    }

    public void enableCustomSettings() {
    }

    public void isAudioEnabled(boolean enabled) {
    }

    public void setVideoEncoder(String encoder) {
    }

    public void setScreenDimensions(int height, int width) {
    }

    public void setVideoFrameRate(int frameRate) {
    }

    public void setVideoBitrate(int bitrate) {
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setFileName(String name) {
        fileName = name;
    }

    public void startScreenRecording(Intent data, int resultCode) {
        File file = new File(outputPath, fileName + ".mp4");
        try {
            file.getParentFile().mkdirs();
            file.delete();
            if (!file.createNewFile()) {
                throw new IOException("cannot create " + file);
            }
        } catch (IOException e) {
            listener.onError(e.getMessage());
            return;
        }
        busyRecording = true;
        listener.onStart();
    }

    public boolean isBusyRecording() {
        return busyRecording;
    }

    public void stopScreenRecording() {
        if (busyRecording) {
            busyRecording = false;
            listener.onComplete();
        }
    }
}
