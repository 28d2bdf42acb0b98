/*
 * Supplies the VideoConferenceContract.View for injection: get() delegates to getView(), which
 * passes the held module to the static provideVideoConferenceView, where the module's own
 * provideVideoConferenceView() result goes through Preconditions.checkNotNull before being
 * returned. create() builds a factory around a module, and the static method can be called without
 * any factory instance. Every method also updates the static counters lastCount and nextCount,
 * which all instances share, so the outcome of each parity check depends on the order of calls
 * across the whole process.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import ta0.AirlineLoyaltyViewModel;
import ta0.Preconditions;

/**
 * This class is aimed to provide an instance from a VideoConferenceContract.View.
 */
public final class VideoConferencePresenterModule_ProvideVideoConferenceViewFactory implements AirlineLoyaltyViewModel {
    // Call counters; their parity guards the branches below.
    private static int lastCount = 0;
    private static int nextCount = 1;
    /**
     * Module asked for the view on every getView() call; it is set once in the constructor.
     */
    private final VideoConferencePresenterModule module;

    public VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(VideoConferencePresenterModule videoConferencePresenterModule) {
        this.module = videoConferencePresenterModule;
    }

    public static VideoConferencePresenterModule_ProvideVideoConferenceViewFactory create(VideoConferencePresenterModule videoConferencePresenterModule) {
        VideoConferencePresenterModule_ProvideVideoConferenceViewFactory videoConferencePresenterModule_ProvideVideoConferenceViewFactory = new VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(videoConferencePresenterModule);
        int i = lastCount + 79;
        // The modulo keeps both counters in 0..127; with lastCount at 0, i is 79 and nextCount
        // becomes 79.
        nextCount = i % 128;
        if (i % 2 == 0) {
            int i2 = 80 / 0;
        }
        return videoConferencePresenterModule_ProvideVideoConferenceViewFactory;
    }

    public static VideoConferenceContract.View provideVideoConferenceView(VideoConferencePresenterModule videoConferencePresenterModule) {
        int i = nextCount + 27;
        lastCount = i % 128;
        int i1 = i % 2;
        VideoConferenceContract.View view = Preconditions.checkNotNull(videoConferencePresenterModule.provideVideoConferenceView());
        if (i1 != 0) {
            int i2 = 66 / 0;
        }
        lastCount = (nextCount + 35) % 128;
        return view;
    }

    @Override
    public final Object get() {
        int i = lastCount + 13;
        nextCount = i % 128;
        if (i % 2 == 0) {
            getView();
            throw null;
        }
        VideoConferenceContract.View provideVideoConferenceView = getView();
        nextCount = (lastCount + 105) % 128;
        return provideVideoConferenceView;
    }

    public final VideoConferenceContract.View getView() {
        nextCount = (lastCount + 31) % 128;
        // Nothing is cached here, so each call asks the module again for its view.
        VideoConferenceContract.View view = provideVideoConferenceView(this.module);
        int i = nextCount + 17;
        lastCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return view;
    }
}
