/*
 * Provides the unsecured VideoConferenceService. getService pulls a Retrofit from the stored
 * provider on each call and passes it, with the module, to the static method. That method calls
 * providesVideoConferenceServiceUnsecure and returns the value through e_2.e.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.VideoConferenceService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory
implements c_2  {

    /**
     * Nothing in this class checks which Retrofit the provider delivers, so the client's
     * configuration comes entirely from how this provider is bound where the factory is created.
     */
    private final Provider<Retrofit> retrofitProvider;

    private final RetrofitRestApiModule module;

    public  RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitRestApiModule_ProvidesVideoConferenceServiceUnsecureFactory(module, retrofitProvider);
    }

    @Override
    public final Object get()
    {
        return getService();
    }

    public final VideoConferenceService getService()
    {
        return providesVideoConferenceServiceUnsecure(module, retrofitProvider.get());
    }

    public static VideoConferenceService providesVideoConferenceServiceUnsecure(RetrofitRestApiModule module, Retrofit retrofit) {
        return e_2.e(module.providesVideoConferenceServiceUnsecure(retrofit));
    }


}
