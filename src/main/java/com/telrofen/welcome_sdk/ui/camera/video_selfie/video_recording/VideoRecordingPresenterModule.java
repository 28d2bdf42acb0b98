/*
 * Holds a VideoRecordingContract.View given at construction and supplies it unchanged as a dagger
 * binding through providesVideoSelfieView.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.Provides;

@dagger.Module
public class VideoRecordingPresenterModule {
    // Obfuscation counters; they carry no state used by the module.
    private static int counter = 1;
    private static int lastCounter;
    /**
     * Set only in the constructor, so every provide call returns this same view object.
     */
    private final VideoRecordingContract.View mView;

    public VideoRecordingPresenterModule(VideoRecordingContract.View _view) {
        this.mView = _view;
    }

    @Provides
    public VideoRecordingContract.View providesVideoSelfieView() {
        int next = lastCounter + 57;
        counter = next % 128;
        return this.mView;
    }
}
