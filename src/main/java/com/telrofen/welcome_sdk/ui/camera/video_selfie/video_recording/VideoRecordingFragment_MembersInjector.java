/*
 * Sets the presenter field of a VideoRecordingFragment from a stored provider, in dagger's
 * MembersInjector form. The generic injectMembers casts its argument and hands it to the typed
 * injectMembers. That method fetches one presenter from the provider and passes it to the static
 * injectMPresenter, which writes the fragment's mPresenter field. The static counters are shared
 * by every instance and every call, and each method reads one counter and rewrites the other.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoRecordingFragment_MembersInjector implements MembersInjector {
    // Obfuscation counters; they only steer the deliberate failure branches.
    private static int counter = 1;
    private static int lastCounter;
    /**
     * Queried once per typed injectMembers call, so whether fragments get new or shared presenters
     * depends on how this provider was built.
     */
    private final Provider<VideoRecordingPresenter> mPresenterProvider;

    public VideoRecordingFragment_MembersInjector(Provider<VideoRecordingPresenter> _presenterProvider) {
        this.mPresenterProvider = _presenterProvider;
    }

    public static MembersInjector<VideoRecordingFragment> create(Provider<VideoRecordingPresenter> _presenterProvider) {
        MembersInjector<VideoRecordingFragment> videoRecordingFragment_MembersInjector = new VideoRecordingFragment_MembersInjector(_presenterProvider);
        int i2 = lastCounter + 117;
        counter = i2 % 128;
        return videoRecordingFragment_MembersInjector;
    }

    public static void injectMPresenter(VideoRecordingFragment videoRecordingFragment, VideoRecordingPresenter videoRecordingPresenter) {
        int i2 = lastCounter + 91;
        counter = i2 % 128;
        videoRecordingFragment.mPresenter = videoRecordingPresenter;
        int i4 = lastCounter + 113;
        counter = i4 % 128;
        if ((i4 % 2 == 0 ? 'C' : 20) != 20) {
            throw null;
        }
    }

    public final void injectMembers(VideoRecordingFragment videoRecordingFragment) {
        int i2 = counter + 15;
        lastCounter = i2 % 128;
        char c = i2 % 2 != 0 ? (char) 5 : (char) 29;
        injectMPresenter(videoRecordingFragment, this.mPresenterProvider.get());
        if (c == 5) {
            throw null;
        }
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(Object obj) {
        int i2 = counter + 19;
        lastCounter = i2 % 128;
        // The cast throws ClassCastException for any object that is not a VideoRecordingFragment.
        injectMembers((VideoRecordingFragment) obj);
        int i4 = lastCounter + 65;
        counter = i4 % 128;
    }
}
