/*
 * Supplies an OkHttp HttpLoggingInterceptor by asking NetworkModule for it, with the module held
 * from construction as the only input. get() calls provideInterceptor(), which calls the static
 * providesLoggingInterceptor. That method calls the module and passes the result through e_2.e.
 * Nothing is cached, so each get() reaches the module anew. Several methods here write both
 * counters, so their values depend on the order and number of earlier calls.
 */
package com.telrofen.welcome_sdk.commons.modules;

import okhttp3.logging.HttpLoggingInterceptor;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesLoggingInterceptorFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowMark;
    private static int flowSeed = 1;
    private final NetworkModule module;

    public NetworkModule_ProvidesLoggingInterceptorFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    /**
     * Takes the same single argument as the constructor and returns the new instance.
     */
    public static NetworkModule_ProvidesLoggingInterceptorFactory create(NetworkModule networkModule) {
        NetworkModule_ProvidesLoggingInterceptorFactory factory = new NetworkModule_ProvidesLoggingInterceptorFactory(networkModule);
        int step = flowSeed + 71;
        flowMark = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return factory;
    }

    /**
     * Static path that works without a factory instance. The module's method is called directly,
     * so a null module cannot be passed.
     */
    public static HttpLoggingInterceptor providesLoggingInterceptor(NetworkModule networkModule) {
        flowSeed = (flowMark + 65) % 128;
        HttpLoggingInterceptor interceptor = e_2.e(networkModule.providesLoggingInterceptor());
        flowSeed = (flowMark + 73) % 128;
        return interceptor;
    }

    @Override
    public final Object get() {
        int step = flowSeed + 85;
        flowMark = step % 128;
        if (step % 2 != 0) {
            provideInterceptor();
            throw null;
        }
        HttpLoggingInterceptor interceptor = provideInterceptor();
        int nextStep = flowMark + 73;
        flowSeed = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 55 / 0;
        }
        return interceptor;
    }

    /**
     * Uses only the module captured by the constructor and consults no Provider.
     */
    public final HttpLoggingInterceptor provideInterceptor() {
        flowMark = (flowSeed + 53) % 128;
        HttpLoggingInterceptor interceptor = providesLoggingInterceptor(this.module);
        flowSeed = (flowMark + 77) % 128;
        return interceptor;
    }
}
