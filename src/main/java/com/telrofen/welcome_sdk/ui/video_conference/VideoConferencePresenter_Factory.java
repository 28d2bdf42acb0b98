/*
 * Builds VideoConferencePresenter objects for injection from two providers, one for the
 * IncodeWelcomeRepository and one for the VideoConferenceContract.View. get() goes through
 * getPresenter(), which pulls a value from each provider and hands both to newInstance, the one
 * place in this class where the presenter constructor is called. create() wraps the two providers
 * in a factory, and newInstance can be used directly when the repository and view are already at
 * hand. The static counters lastCount and nextCount are shared by every instance and changed on
 * each call.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.AirlineLoyaltyViewModel;

/**
 * This class provide the presenter of video session.
 */
public final class VideoConferencePresenter_Factory implements AirlineLoyaltyViewModel {
    // Call counters; their parity guards the branches below.
    private static int lastCount = 0;
    private static int nextCount = 1;
    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;
    private final Provider<VideoConferenceContract.View> viewProvider;

    public VideoConferencePresenter_Factory(Provider<IncodeWelcomeRepository> provider, Provider<VideoConferenceContract.View> provider2) {
        this.incodeWelcomeRepositoryProvider = provider;
        this.viewProvider = provider2;
    }

    public static VideoConferencePresenter_Factory create(Provider<IncodeWelcomeRepository> provider, Provider<VideoConferenceContract.View> provider2) {
        VideoConferencePresenter_Factory videoConferencePresenter_Factory = new VideoConferencePresenter_Factory(provider, provider2);
        int i = nextCount + 43;
        lastCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return videoConferencePresenter_Factory;
    }

    public static VideoConferencePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, VideoConferenceContract.View view) {
        VideoConferencePresenter videoConferencePresenter = new VideoConferencePresenter(incodeWelcomeRepository, view);
        lastCount = (nextCount + 77) % 128;
        return videoConferencePresenter;
    }

    @Override
    public final Object get() {
        int i = lastCount + 91;
        nextCount = i % 128;
        if (i % 2 == 0) {
            getPresenter();
            throw null;
        }
        return getPresenter();
    }

    public final VideoConferencePresenter getPresenter() {
        lastCount = (nextCount + 67) % 128;
        // The repository provider is read before the view provider, and a new presenter is built
        // on every call rather than reused.
        VideoConferencePresenter newInstance = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
        int i = nextCount + 97;
        lastCount = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return newInstance;
    }
}
