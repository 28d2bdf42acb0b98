/*
 * Supplies the Retrofit instance that NetworkModule returns from providesRetrofitApiUnsecured,
 * wrapped around an OkHttpClient taken from a Provider. get() calls provideRetrofit(), which reads
 * the client Provider and passes the client to the static providesRetrofitApiUnsecured. That
 * method calls the module and passes the result through e_2.e. No result is stored, so every get()
 * repeats the Provider read and the module call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesRetrofitApiUnsecuredFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowMark;
    private static int flowSeed = 1;
    private final NetworkModule module;
    /**
     * Queried inside provideRetrofit(), and its client becomes the Retrofit instance's HTTP
     * client.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvidesRetrofitApiUnsecuredFactory(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        this.module = networkModule;
        this.okHttpClientProvider = provider;
    }

    /**
     * Takes the same arguments as the constructor. The counter update after construction has no
     * branch, so the factory is returned as built.
     */
    public static NetworkModule_ProvidesRetrofitApiUnsecuredFactory create(NetworkModule networkModule, Provider<OkHttpClient> provider) {
        NetworkModule_ProvidesRetrofitApiUnsecuredFactory factory = new NetworkModule_ProvidesRetrofitApiUnsecuredFactory(networkModule, provider);
        flowMark = (flowSeed + 13) % 128;
        return factory;
    }

    /**
     * Static path that works without a factory instance. The module call runs before the counters
     * are updated.
     */
    public static Retrofit providesRetrofitApiUnsecured(NetworkModule networkModule, OkHttpClient okHttpClient) {
        flowMark = (flowSeed + 21) % 128;
        Retrofit retrofit = e_2.e(networkModule.providesRetrofitApiUnsecured(okHttpClient));
        int step = flowSeed + 27;
        flowMark = step % 128;
        if (step % 2 != 0) {
            int unused = 30 / 0;
        }
        return retrofit;
    }

    @Override
    public final Object get() {
        flowMark = (flowSeed + 7) % 128;
        Retrofit retrofit = provideRetrofit();
        int step = flowSeed + 63;
        flowMark = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return retrofit;
    }

    /**
     * The client Provider is read inside each branch, so whichever path runs asks for the client
     * once per call.
     */
    public final Retrofit provideRetrofit() {
        int step = flowMark + 21;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            providesRetrofitApiUnsecured(this.module, this.okHttpClientProvider.get());
            throw null;
        }
        // Returns the static builder's result directly rather than holding it in a local first.
        return providesRetrofitApiUnsecured(this.module, this.okHttpClientProvider.get());
    }
}
