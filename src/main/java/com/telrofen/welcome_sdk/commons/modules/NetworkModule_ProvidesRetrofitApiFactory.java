/*
 * Supplies a Retrofit instance that NetworkModule builds around an OkHttpClient taken from a
 * Provider. get() calls provideRetrofit(), which reads the client Provider once and passes the
 * client to the static providesRetrofitApi. That method asks the module and passes the result
 * through e_2.e. No Retrofit is cached, so each get() fetches a client and calls the module again.
 */
package com.telrofen.welcome_sdk.commons.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesRetrofitApiFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowMark;
    private static int flowSeed = 1;
    private final NetworkModule module;
    /**
     * Read once per provideRetrofit() call, and the client it returns is the one the module builds
     * Retrofit around.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvidesRetrofitApiFactory(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        this.module = networkModule;
        this.okHttpClientProvider = provider;
    }

    /**
     * Takes the same arguments as the constructor. Besides building the factory it only sets
     * flowMark from flowSeed, with no branch.
     */
    public static NetworkModule_ProvidesRetrofitApiFactory create(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        NetworkModule_ProvidesRetrofitApiFactory factory = new NetworkModule_ProvidesRetrofitApiFactory(networkModule, provider);
        flowMark = (flowSeed + 79) % 128;
        return factory;
    }

    /**
     * Static path that works without a factory instance. The module must be non-null because its
     * method is called directly.
     */
    public static Retrofit providesRetrofitApi(NetworkModule networkModule, OkHttpClient okHttpClient) {
        int step = flowSeed + 123;
        flowMark = step % 128;
        int parity = step % 2;
        Retrofit retrofit = e_2.e(networkModule.providesRetrofitApi(okHttpClient));
        if (parity != 0) {
            throw null;
        }
        return retrofit;
    }

    @Override
    public final Object get() {
        flowSeed = (flowMark + 11) % 128;
        Retrofit retrofit = provideRetrofit();
        int step = flowMark + 89;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return retrofit;
    }

    public final Retrofit provideRetrofit() {
        flowSeed = (flowMark + 89) % 128;
        // The client Provider is queried before the module, so a failure there means the module is
        // never asked.
        Retrofit retrofit = providesRetrofitApi(this.module, this.okHttpClientProvider.get());
        flowMark = (flowSeed + 43) % 128;
        return retrofit;
    }
}
