/*
 * Supplies the module's view through the c_2 get() interface. get() calls createView, which calls
 * the static providesVideoSelfieView. That method asks the module for its view and passes it
 * through e_2.e before returning it. The static create and the constructor only bind one module,
 * so every request reaches that module and returns whatever it holds.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import ta0.c_2;
import ta0.e_2;

public final class VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory implements c_2 {
    // Obfuscation counters; they only steer the deliberate failure branches.
    private static int counter = 1;
    private static int lastCounter;
    /**
     * Fixed at construction; every view request is delegated to this module.
     */
    private final VideoRecordingPresenterModule module;

    public VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(VideoRecordingPresenterModule _module) {
        this.module = _module;
    }

    public static VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory create(VideoRecordingPresenterModule videoRecordingPresenterModule) {
        VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory videoRecordingPresenterModule_ProvidesVideoSelfieViewFactory = new VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory(videoRecordingPresenterModule);
        int i2 = lastCounter + 83;
        counter = i2 % 128;
        return videoRecordingPresenterModule_ProvidesVideoSelfieViewFactory;
    }

    public static VideoRecordingContract.View providesVideoSelfieView(VideoRecordingPresenterModule videoRecordingPresenterModule) {
        int i2 = lastCounter + 119;
        counter = i2 % 128;
        // Callers receive the value that e_2.e returns, not the module's raw result.
        VideoRecordingContract.View providesVideoSelfieView = e_2.e(videoRecordingPresenterModule.providesVideoSelfieView());
        int i4 = lastCounter + 125;
        counter = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return providesVideoSelfieView;
    }

    @Override // ta0.c_2
    public final Object get() {
        int i2 = lastCounter + 123;
        counter = i2 % 128;
        VideoRecordingContract.View createView;
        if (i2 % 2 == 0) {
            createView = createView();
            int i3 = 45 / 0;
        } else {
            createView = createView();
        }
        int i4 = counter + 107;
        lastCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return createView;
    }

    public final VideoRecordingContract.View createView() {
        int i2 = lastCounter + 21;
        counter = i2 % 128;
        // Delegates to the static method so the instance path and the static path share one
        // lookup.
        VideoRecordingContract.View providesVideoSelfieView = providesVideoSelfieView(this.module);
        int i4 = counter + 17;
        lastCounter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return providesVideoSelfieView;
    }
}
