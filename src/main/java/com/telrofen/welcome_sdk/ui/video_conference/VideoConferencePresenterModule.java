package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.Provides;

@dagger.Module
public class VideoConferencePresenterModule {
    private static int parityState = 1;
    private static int parityBase;
    private final VideoConferenceContract.View mView;

    public VideoConferencePresenterModule(VideoConferenceContract.View view) {
        this.mView = view;
    }

    @Provides
    public VideoConferenceContract.View provideVideoConferenceView() {
        int i = parityBase;
        int i1 = i + 9;
        parityState = i1 % 128;
        VideoConferenceContract.View mView;
        if (i1 % 2 == 0) {
            mView = this.mView;
            int i2 = 37 / 0;
        } else {
            mView = this.mView;
        }
        i += 3;
        parityState = i % 128;
        return mView;
    }
}
