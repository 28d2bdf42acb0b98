/*
 * Supplies a DownloadProgressInterceptor built by NetworkModule from a
 * PublishSubject<ProgressState> bus. get() hands off to provideInterceptor(), which reads the bus
 * from its Provider and passes it, with the stored module, to the static
 * providesDownloadProgressInterceptor. That static method calls the module and passes the result
 * through e_2.e. No built interceptor is kept, so each get() asks the bus Provider and the module
 * again. Every instance of the class shares the static counters.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.data.remote.ProgressState;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesDownloadProgressInterceptorFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowSeed = 1;
    private static int flowMark;
    /**
     * Read once per provideInterceptor() call, and the subject it yields is the one handed to the
     * module.
     */
    private final Provider<PublishSubject<ProgressState>> downloadProgressBusProvider;
    private final NetworkModule module;

    public NetworkModule_ProvidesDownloadProgressInterceptorFactory(NetworkModule networkModule, Provider<PublishSubject<ProgressState>> provider) {
        this.module = networkModule;
        this.downloadProgressBusProvider = provider;
    }

    /**
     * Takes the same arguments as the constructor. In this class only its initializer sets
     * flowSeed, so step is 34 on every call, flowMark becomes 34 and the new factory is returned.
     */
    public static NetworkModule_ProvidesDownloadProgressInterceptorFactory create(NetworkModule networkModule, Provider<PublishSubject<ProgressState>> provider) {
        NetworkModule_ProvidesDownloadProgressInterceptorFactory factory = new NetworkModule_ProvidesDownloadProgressInterceptorFactory(networkModule, provider);
        int step = flowSeed + 33;
        flowMark = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return factory;
    }

    /**
     * Static path that works without a factory instance. The module argument is dereferenced
     * directly, so it must be non-null.
     */
    public static DownloadProgressInterceptor providesDownloadProgressInterceptor(NetworkModule networkModule, PublishSubject<ProgressState> publishSubject) {
        flowMark = (flowSeed + 77) % 128;
        DownloadProgressInterceptor interceptor = e_2.e(networkModule.providesDownloadProgressInterceptor(publishSubject));
        flowMark = (flowSeed + 125) % 128;
        return interceptor;
    }

    /**
     * Returns, typed as Object, the same interceptor that provideInterceptor() builds.
     */
    @Override
    public final Object get() {
        flowMark = (flowSeed + 17) % 128;
        DownloadProgressInterceptor interceptor = provideInterceptor();
        flowMark = (flowSeed + 15) % 128;
        return interceptor;
    }

    /**
     * Because flowSeed stays at 1, step is 22 and the else branch runs, reading the bus Provider
     * once and building through the static method.
     */
    public final DownloadProgressInterceptor provideInterceptor() {
        int step = flowSeed + 21;
        flowMark = step % 128;
        DownloadProgressInterceptor interceptor;
        if (step % 2 != 0) {
            interceptor = providesDownloadProgressInterceptor(this.module, this.downloadProgressBusProvider.get());
            int unused = 34 / 0;
        } else {
            interceptor = providesDownloadProgressInterceptor(this.module, this.downloadProgressBusProvider.get());
        }
        return interceptor;
    }
}
