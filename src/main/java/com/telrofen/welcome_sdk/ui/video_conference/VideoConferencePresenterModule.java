/*
 * Dagger module that keeps the view passed to its constructor and provides it as
 * VideoConferenceContract.View for injection.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.Provides;

@dagger.Module
public class VideoConferencePresenterModule {
    private static int parityState = 1;
    private static int parityBase;
    /**
     * Set once at construction and returned unchanged by the provider.
     */
    private final VideoConferenceContract.View mView;

    public VideoConferencePresenterModule(VideoConferenceContract.View view) {
        this.mView = view;
    }

    @Provides
    public VideoConferenceContract.View provideVideoConferenceView() {
        int i = parityBase;
        int next = i + 9;
        parityState = next % 128;
        VideoConferenceContract.View mView;
        if (next % 2 == 0) {
            mView = this.mView;
            int trap = 37 / 0;
        } else {
            mView = this.mView;
        }
        // The counter advances by three from its old value, so it stays in 0..127.
        i += 3;
        parityState = i % 128;
        return mView;
    }
}
