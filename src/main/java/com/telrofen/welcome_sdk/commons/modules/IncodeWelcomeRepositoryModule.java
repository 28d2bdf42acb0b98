/*
 * Dagger module that builds the application-scoped RemoteDataSource. It combines secured and
 * unsecured SmileToOnboardService and VideoConferenceService instances, chosen by their @Named
 * qualifiers, with the logging flag given at construction.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class IncodeWelcomeRepositoryModule {

    // Counters that steer the throwing branch below.
    private static int streamOffset;

    /**
     * Never reassigned in this class, so it stays 1.
     */
    private static int apiState = 1;

    /**
     * Set by the constructor and passed into every RemoteDataSource this module builds.
     */
    boolean enableLogging;

    public IncodeWelcomeRepositoryModule(boolean enableLogging) {
        this.enableLogging = enableLogging;
    }

    @ApplicationScope
    @Provides
    public RemoteDataSource provideRemoteDataSource(@Named("smileToOnboardServiceSecured") SmileToOnboardService smileToOnboardServiceSecured,
                                                    @Named("videoConferenceServiceSecured") VideoConferenceService videoConferenceService,
                                                    @Named("smileToOnboardServiceUnsecured") SmileToOnboardService smileToOnboardServiceUnsecured,
                                                    @Named("videoConferenceServiceUnsecured") VideoConferenceService videoConferenceServiceUnsecured) {
        // The argument order matters because both pairs share types: secured onboarding, secured
        // video, unsecured onboarding, unsecured video, then the flag. Swapping two services of
        // the same type would still compile.
        RemoteDataSource remoteDataSource = new RemoteDataSource(
                smileToOnboardServiceSecured,
                videoConferenceService,
                smileToOnboardServiceUnsecured,
                videoConferenceServiceUnsecured,
                enableLogging
        );
        // apiState is fixed at 1, so next is 126, which is even, and the data source is returned.
        int next = apiState + 125;
        streamOffset = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return remoteDataSource;
    }

}
