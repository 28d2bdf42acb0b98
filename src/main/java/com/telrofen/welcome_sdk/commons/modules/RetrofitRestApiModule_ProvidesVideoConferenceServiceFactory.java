/*
 * Builds the secured VideoConferenceService. create stores the module and a Retrofit provider, and
 * each get asks that provider for a Retrofit. It then calls the module's
 * providesVideoConferenceService through the static helper and passes the result through e_2.e.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory
implements c_2 {

    private final Provider<Retrofit> retrofitProvider;

    private final RetrofitRestApiModule module;

    public  RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitRestApiModule_ProvidesVideoConferenceServiceFactory(module, retrofitProvider);
    }

    /**
     * The overridden get returns Object, so callers that want the typed service use getService
     * instead and avoid a cast.
     */
    @Override
    public final Object get()
    {
        return getService();
    }

    public final VideoConferenceService getService()
    {
        // A new service is requested from the module on every call; this class keeps no instance
        // of its own.
        return providesVideoConferenceService(module, retrofitProvider.get());
    }

    public static VideoConferenceService providesVideoConferenceService(RetrofitRestApiModule module, Retrofit retrofit) {
        return e_2.e(module.providesVideoConferenceService(retrofit));
    }
}
