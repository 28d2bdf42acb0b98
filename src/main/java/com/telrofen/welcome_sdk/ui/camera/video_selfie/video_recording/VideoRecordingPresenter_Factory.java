/*
 * Builds VideoRecordingPresenter objects from five providers: the repository, an observable of
 * IdCaptureKitAndroid wrapped in q_2, the selfie face detector, the contract view and the
 * RecogManager. get() goes through createPresenter, which asks each provider for a value and hands
 * all five to the static newInstance. The presenter constructor takes them in that same order. The
 * providers are queried on each createPresenter call, so whether two presenters share dependencies
 * depends on how each provider is scoped.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import hb0.q_2;

import javax.inject.Provider;

import ta0.c_2;

public final class VideoRecordingPresenter_Factory implements c_2 {
    // Obfuscation counters; they only steer the deliberate failure branches.
    private static int counter;
    private static int lastCounter = 1;
    /**
     * Typed as a provider of q_2 rather than of the kit itself, so the presenter receives the
     * wrapper and not an IdCaptureKitAndroid instance directly.
     */
    private final Provider<q_2<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider;
    private final Provider<RecogManager> recogManagerProvider;
    private final Provider<IncodeWelcomeRepository> repositoryProvider;
    private final Provider<IncodeSelfieFaceDetector> selfieFaceDetectorProvider;
    private final Provider<VideoRecordingContract.View> viewProvider;

    /**
     * Arguments are stored one-to-one. The parameter order here differs from the order of the
     * field declarations but matches newInstance and the presenter constructor.
     */
    public VideoRecordingPresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<q_2<IdCaptureKitAndroid>> idCaptureKitAndroidObservableProvider, Provider<IncodeSelfieFaceDetector> selfieFaceDetectorProvider, Provider<VideoRecordingContract.View> viewProvider, Provider<RecogManager> recogManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.idCaptureKitAndroidObservableProvider = idCaptureKitAndroidObservableProvider;
        this.selfieFaceDetectorProvider = selfieFaceDetectorProvider;
        this.viewProvider = viewProvider;
        this.recogManagerProvider = recogManagerProvider;
    }

    /**
     * Static entry point that only forwards the five providers, in the same order, to the
     * constructor.
     */
    public static VideoRecordingPresenter_Factory create(Provider<IncodeWelcomeRepository> provider, Provider<q_2<IdCaptureKitAndroid>> provider2, Provider<IncodeSelfieFaceDetector> provider3, Provider<VideoRecordingContract.View> provider4, Provider<RecogManager> provider5) {
        VideoRecordingPresenter_Factory videoRecordingPresenter_Factory = new VideoRecordingPresenter_Factory(provider, provider2, provider3, provider4, provider5);
        int i2 = lastCounter + 115;
        counter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return videoRecordingPresenter_Factory;
    }

    /**
     * Lets callers that already hold the five values build a presenter without going through
     * providers.
     */
    public static VideoRecordingPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, q_2<IdCaptureKitAndroid> idCaptureKitAndroidObservable, IncodeSelfieFaceDetector incodeSelfieFaceDetector, VideoRecordingContract.View view, RecogManager recogManager) {
        VideoRecordingPresenter videoRecordingPresenter = new VideoRecordingPresenter(incodeWelcomeRepository, idCaptureKitAndroidObservable, incodeSelfieFaceDetector, view, recogManager);
        int i4 = lastCounter + 111;
        counter = i4 % 128;
        if (i4 % 2 != 0) {
            throw null;
        }
        return videoRecordingPresenter;
    }

    @Override // ta0.c_2
    public final Object get() {
        int i2 = lastCounter + 19;
        counter = i2 % 128;
        VideoRecordingPresenter createPresenter;
        if (i2 % 2 != 0) {
            createPresenter = createPresenter();
            int i4 = 67 / 0;
        } else {
            createPresenter = createPresenter();
        }
        int i3 = lastCounter + 5;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
        return createPresenter;
    }

    public final VideoRecordingPresenter createPresenter() {
        int i2 = counter + 19;
        lastCounter = i2 % 128;
        // Java evaluates these calls left to right, from the repository provider to the
        // recogManager provider, so any side effect of one get() happens before the next.
        VideoRecordingPresenter newInstance = newInstance(this.repositoryProvider.get(), this.idCaptureKitAndroidObservableProvider.get(), this.selfieFaceDetectorProvider.get(), this.viewProvider.get(), this.recogManagerProvider.get());
        int i3 = lastCounter + 67;
        counter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 0 / 0;
        }
        return newInstance;
    }
}
