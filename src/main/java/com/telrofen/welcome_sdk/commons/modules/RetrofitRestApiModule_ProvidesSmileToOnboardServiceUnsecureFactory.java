/*
 * Follows the same flow as the secured factory, but for the unsecured SmileToOnboardService
 * binding. getService fetches a Retrofit from the provider, and the static method routes it
 * through the module's providesSmileToOnboardServiceUnsecure, passing the result through e_2.e.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory
implements c_2 {

    private final Provider<Retrofit> retrofitProvider;

    private final RetrofitRestApiModule module;

    public RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitRestApiModule_ProvidesSmileToOnboardServiceUnsecureFactory(module, retrofitProvider);
    }

    /**
     * The method is static so a caller that already holds a module and a Retrofit can build the
     * service without creating a factory; get and getService reach it the same way.
     */
    public static SmileToOnboardService providesSmileToOnboardServiceUnsecure(RetrofitRestApiModule module, Retrofit retrofit) {
        return e_2.e(module.providesSmileToOnboardServiceUnsecure(retrofit));
    }

    @Override
    public final Object get()
    {
        return getService();
    }

    public final SmileToOnboardService getService()
    {
        return providesSmileToOnboardServiceUnsecure(module, retrofitProvider.get());
    }

}
