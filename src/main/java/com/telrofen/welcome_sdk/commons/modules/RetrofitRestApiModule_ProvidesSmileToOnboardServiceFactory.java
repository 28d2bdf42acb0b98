/*
 * Supplies the secured SmileToOnboardService on request. Each get pulls a Retrofit from the
 * injected provider at call time and hands it, with the module, to the static method. That method
 * calls the module's providesSmileToOnboardService and passes the result through e_2.e.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.api.SmileToOnboardService;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory implements c_2 {

    private final RetrofitRestApiModule module;
    /**
     * The provider is read on each getService call rather than in the constructor, so the Retrofit
     * used depends on the provider's own binding at that moment.
     */
    private final Provider<Retrofit> retrofitProvider;

    public RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final Object get() {
        return getService();
    }

    public static RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory create(RetrofitRestApiModule module, Provider<Retrofit> retrofitProvider) {
        return new RetrofitRestApiModule_ProvidesSmileToOnboardServiceFactory(module, retrofitProvider);
    }

    public final SmileToOnboardService getService()
    {
        return providesSmileToOnboardService(module, retrofitProvider.get());
    }

    public static SmileToOnboardService providesSmileToOnboardService(RetrofitRestApiModule module,
            Retrofit retrofit) {
        return e_2.e(module.providesSmileToOnboardService(retrofit));
    }

}
