/*
 * Builds the OkHttpClient that NetworkModule returns from providesOkHttpClientUnsecured. It takes
 * the same seven collaborators as the secured client factory: download progress, E2EE, logging,
 * authentication, connectivity and SSL pinning error interceptors, plus an SSLConfig. get() calls
 * provideClient(), which pulls one value from each Provider and passes them to the static
 * providesOkHttpClientUnsecured. That method calls the module and passes the client through e_2.e.
 * Nothing is cached, so every get() queries all seven Providers and the module again. Within this
 * class, the only difference from the secured factory is which module method is called.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.httpinterceptors.AuthenticationInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.ConnectivityInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.DownloadProgressInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.E2EEInterceptor;
import com.telrofen.welcome_sdk.commons.httpinterceptors.SSLPinningErrorInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesOkHttpClientUnsecuredFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowMark;
    private static int flowSeed = 1;
    private final Provider<AuthenticationInterceptor> authInterceptorProvider;
    private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
    private final Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;
    private final Provider<E2EEInterceptor> e2EEInterceptorProvider;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final NetworkModule module;
    private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;
    private final Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider;

    /**
     * Positional mapping: provider is download progress, provider2 E2EE, provider3 logging,
     * provider4 authentication, provider5 connectivity, provider6 SSLConfig and provider7 SSL
     * pinning errors. The distinct type arguments make a swapped order a compile error.
     */
    public NetworkModule_ProvidesOkHttpClientUnsecuredFactory(NetworkModule networkModule, Provider<DownloadProgressInterceptor> provider, Provider<E2EEInterceptor> provider2, Provider<HttpLoggingInterceptor> provider3, Provider<AuthenticationInterceptor> provider4, Provider<ConnectivityInterceptor> provider5, Provider<IncodeWelcome.SSLConfig> provider6, Provider<SSLPinningErrorInterceptor> provider7) {
        this.module = networkModule;
        this.downloadProgressInterceptorProvider = provider;
        this.e2EEInterceptorProvider = provider2;
        this.loggingInterceptorProvider = provider3;
        this.authInterceptorProvider = provider4;
        this.connectivityInterceptorProvider = provider5;
        this.sslConfigProvider = provider6;
        this.sslPinningErrorInterceptorProvider = provider7;
    }

    public static NetworkModule_ProvidesOkHttpClientUnsecuredFactory create(NetworkModule networkModule, Provider<DownloadProgressInterceptor> provider, Provider<E2EEInterceptor> provider2, Provider<HttpLoggingInterceptor> provider3, Provider<AuthenticationInterceptor> provider4, Provider<ConnectivityInterceptor> provider5, Provider<IncodeWelcome.SSLConfig> provider6, Provider<SSLPinningErrorInterceptor> provider7) {
        NetworkModule_ProvidesOkHttpClientUnsecuredFactory factory = new NetworkModule_ProvidesOkHttpClientUnsecuredFactory(networkModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
        // Unlike the secured factory's create, no branch follows this counter update, so the new
        // factory is returned on every call.
        flowSeed = (flowMark + 77) % 128;
        return factory;
    }

    /**
     * Static path that works without a factory instance. The arguments reach the module's
     * unsecured method in the order received.
     */
    public static OkHttpClient providesOkHttpClientUnsecured(NetworkModule networkModule, DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2EEInterceptor, HttpLoggingInterceptor httpLoggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sSLConfig, SSLPinningErrorInterceptor sSLPinningErrorInterceptor) {
        int step = flowMark + 85;
        flowSeed = step % 128;
        int parity = step % 2;
        OkHttpClient client = e_2.e(networkModule.providesOkHttpClientUnsecured(downloadProgressInterceptor, e2EEInterceptor, httpLoggingInterceptor, authenticationInterceptor, connectivityInterceptor, sSLConfig, sSLPinningErrorInterceptor));
        if (parity == 0) {
            int unused = 9 / 0;
        }
        // flowMark is recomputed from the flowSeed written earlier in this method. For example,
        // starting from flowMark 0, step is 85, flowSeed becomes 85 and flowMark becomes (85 + 65)
        // % 128 = 22.
        flowMark = (flowSeed + 65) % 128;
        return client;
    }

    /**
     * Returns, typed as Object, the client that provideClient() built.
     */
    @Override
    public final Object get() {
        flowMark = (flowSeed + 85) % 128;
        OkHttpClient client = provideClient();
        int step = flowSeed + 21;
        flowMark = step % 128;
        if (step % 2 != 0) {
            int unused = 33 / 0;
        }
        return client;
    }

    public final OkHttpClient provideClient() {
        flowSeed = (flowMark + 99) % 128;
        // Arguments are evaluated left to right, so the Providers are called in parameter order. A
        // Provider that throws stops the later ones and prevents the module call.
        OkHttpClient client = providesOkHttpClientUnsecured(this.module, this.downloadProgressInterceptorProvider.get(), this.e2EEInterceptorProvider.get(), this.loggingInterceptorProvider.get(), this.authInterceptorProvider.get(), this.connectivityInterceptorProvider.get(), this.sslConfigProvider.get(), this.sslPinningErrorInterceptorProvider.get());
        // This counter update has no branch after it, so the client from
        // providesOkHttpClientUnsecured is returned unchanged.
        flowSeed = (flowMark + 59) % 128;
        return client;
    }
}
