/*
 * Supplies a RemoteDataSource for injection. get calls newInstance. newInstance asks each of the
 * four injected providers for one service and hands the services to the static
 * provideRemoteDataSource. That method has the module build the data source and passes the result
 * through e_2.e. The static marker and state counters belong to the class, not to one instance,
 * and create, get, newInstance and provideRemoteDataSource each rewrite them, keeping both between
 * 0 and 127 through the modulo.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory implements c_2 {
    // Control-flow counters; the parity checks guard trap branches.
    private static int marker = 0;
    private static int state = 1;
    private final IncodeWelcomeRepositoryModule module;
    private final Provider<SmileToOnboardService> smileToOnboardServiceProvider;
    private final Provider<SmileToOnboardService> smileToOnboardServiceUnsecuredProvider;
    private final Provider<VideoConferenceService> videoConferenceServiceProvider;
    private final Provider<VideoConferenceService> videoConferenceServiceUnsecuredProvider;

    /**
     * Parameter order differs from field order: the plain SmileToOnboard and video providers come
     * first, then the unsecured SmileToOnboard and unsecured video providers. Callers must pass
     * them in that sequence. Nothing is requested from any provider here.
     */
    public IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModule, Provider<SmileToOnboardService> provider, Provider<VideoConferenceService> provider2, Provider<SmileToOnboardService> provider3, Provider<VideoConferenceService> provider4) {
        this.module = incodeWelcomeRepositoryModule;
        this.smileToOnboardServiceProvider = provider;
        this.videoConferenceServiceProvider = provider2;
        this.smileToOnboardServiceUnsecuredProvider = provider3;
        this.videoConferenceServiceUnsecuredProvider = provider4;
    }

    public static IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory create(IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModule, Provider<SmileToOnboardService> provider, Provider<VideoConferenceService> provider2, Provider<SmileToOnboardService> provider3, Provider<VideoConferenceService> provider4) {
        IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory incodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory = new IncodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory(incodeWelcomeRepositoryModule, provider, provider2, provider3, provider4);
        // While marker still holds its initial 0, this sets state to (0 + 113) % 128 = 113.
        state = (marker + 113) % 128;
        return incodeWelcomeRepositoryModule_ProvideRemoteDataSourceFactory;
    }

    public static RemoteDataSource provideRemoteDataSource(IncodeWelcomeRepositoryModule incodeWelcomeRepositoryModule, SmileToOnboardService smileToOnboardService, VideoConferenceService videoConferenceService, SmileToOnboardService smileToOnboardService2, VideoConferenceService videoConferenceService2) {
        marker = (state + 71) % 128;
        int i = marker % 2;
        // The services go to the module in the order they arrive here: SmileToOnboard, video,
        // unsecured SmileToOnboard, unsecured video.
        RemoteDataSource provideRemoteDataSource = incodeWelcomeRepositoryModule.provideRemoteDataSource(smileToOnboardService, videoConferenceService, smileToOnboardService2, videoConferenceService2);
        RemoteDataSource remoteDataSource = e_2.e(provideRemoteDataSource);
        if (i != 0) {
            int unused = 85 / 0;
        }
        return remoteDataSource;
    }

    @Override
    public final Object get() {
        marker = (state + 37) % 128;
        if (marker % 2 != 0) {
            newInstance();
            throw null;
        }
        RemoteDataSource newInstance = newInstance();
        state = (marker + 27) % 128;
        return newInstance;
    }

    public final RemoteDataSource newInstance() {
        marker = (state + 57) % 128;
        // Each provider's get is called once per newInstance call. Its results are passed in the
        // order the static method declares, so the swapped constructor order has no effect past
        // this point.
        RemoteDataSource provideRemoteDataSource = provideRemoteDataSource(this.module, this.smileToOnboardServiceProvider.get(), this.videoConferenceServiceProvider.get(), this.smileToOnboardServiceUnsecuredProvider.get(), this.videoConferenceServiceUnsecuredProvider.get());
        state = (marker + 11) % 128;
        return provideRemoteDataSource;
    }
}
