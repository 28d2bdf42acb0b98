/*
 * Injects the video conference presenter into a VideoConferenceActivity. The injector holds a
 * Provider of VideoConferencePresenter. Each injectMembers call asks that provider for a presenter
 * and passes it, with the activity, to injectMConferencePresenter, which stores it in the
 * activity's presenter field. create only wraps the provider.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoConferenceActivity_MembersInjector implements MembersInjector {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    /**
     * Read on each injection, not at construction, so every injected activity gets whatever the
     * provider returns at that moment.
     */
    private final Provider<VideoConferencePresenter> mConferencePresenterProvider;

    public VideoConferenceActivity_MembersInjector(
            Provider<VideoConferencePresenter> mConferencePresenterProvider) {
        this.mConferencePresenterProvider = mConferencePresenterProvider;
    }

    public static MembersInjector<VideoConferenceActivity> create(
            Provider<VideoConferencePresenter> mConferencePresenterProvider) {
        MembersInjector<VideoConferenceActivity> result =
                new VideoConferenceActivity_MembersInjector(mConferencePresenterProvider);
        nextSlot = (currentSlot+1)%128;
        return result;
    }

    /**
     * Despite its name, it assigns the activity's presenter field; it is static, so it can be
     * called without an injector.
     */
    public static void injectMConferencePresenter(
            VideoConferenceActivity instance, VideoConferencePresenter mConferencePresenter) {
        nextSlot = (currentSlot+109)%128;
        instance.presenter = mConferencePresenter;
        int i = nextSlot;
        int i2 = i+15;
        currentSlot = i2%128;
        if (i2%2==0) {
            throw null;
        }
    }

    @Override
    public final void injectMembers(Object instance) {
        int i = nextSlot+75;
        currentSlot = i%128;
        int i2 = i%2;
        injectMembers((VideoConferenceActivity) instance);
        if (i2==0) {
            throw null;
        }
        nextSlot = (currentSlot+41)%128;
    }

    public final void injectMembers(VideoConferenceActivity instance) {
        currentSlot = (nextSlot+105)%128;
        injectMConferencePresenter(instance, mConferencePresenterProvider.get());
        nextSlot = (currentSlot+31)%128;
    }
}
