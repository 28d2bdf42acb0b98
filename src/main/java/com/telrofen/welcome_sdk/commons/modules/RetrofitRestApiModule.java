/*
 * Declares the Dagger bindings that turn a configured Retrofit instance into implementations of
 * the two remote API interfaces. Each interface gets a secured and an unsecured variant, told
 * apart by @Named qualifiers. The qualifier on each method's parameter decides which named
 * Retrofit it receives, so callers must inject the matching qualifier string to get the client
 * they expect.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;
import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

import retrofit2.Retrofit;

@Module
public class RetrofitRestApiModule {

    @Provides
    @ApplicationScope
    @Named("smileToOnboardServiceSecured")
    public SmileToOnboardService providesSmileToOnboardService(@Named("securedRetrofit") Retrofit retrofit) {
        // Retrofit.create builds a proxy whose calls go through the Retrofit passed in, so that
        // instance's base URL and client settings apply to every request.
        return retrofit.create(SmileToOnboardService.class);
    }

    @Provides
    @ApplicationScope
    @Named("smileToOnboardServiceUnsecured")
    public SmileToOnboardService providesSmileToOnboardServiceUnsecure(@Named("unsecuredRetrofit") Retrofit retrofit) {
        return retrofit.create(SmileToOnboardService.class);
    }

    @Provides
    @ApplicationScope
    @Named("videoConferenceServiceSecured")
    public VideoConferenceService providesVideoConferenceService(@Named("securedRetrofit") Retrofit retrofit) {
        return retrofit.create(VideoConferenceService.class);
    }

    @Provides
    @ApplicationScope
    @Named("videoConferenceServiceUnsecured")
    public VideoConferenceService providesVideoConferenceServiceUnsecure(@Named("unsecuredRetrofit") Retrofit retrofit) {
        return retrofit.create(VideoConferenceService.class);
    }

}
