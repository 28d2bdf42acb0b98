/*
 * Builds the OkHttpClient that NetworkModule assembles from seven collaborators: download
 * progress, E2EE, logging, authentication, connectivity and SSL pinning error interceptors, plus
 * an SSLConfig. Each collaborator has its own Provider field. get() calls provideClient(), which
 * pulls one value from every Provider and hands them, with the module, to the static
 * providesOkHttpClient. That method calls the module and passes the client through e_2.e. No
 * client is stored, so each get() pulls fresh values from all seven Providers and asks the module
 * again. All four methods and every instance share the two static counters.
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

public final class NetworkModule_ProvidesOkHttpClientFactory implements c_2 {
    // Counters that only drive the guard branches in the methods below.
    private static int flowMark;
    private static int flowSeed = 1;
    /**
     * The fields are listed alphabetically, but the constructor takes them in a different order,
     * so match by type rather than by position in this list.
     */
    private final Provider<AuthenticationInterceptor> authInterceptorProvider;
    private final Provider<ConnectivityInterceptor> connectivityInterceptorProvider;
    private final Provider<DownloadProgressInterceptor> downloadProgressInterceptorProvider;
    private final Provider<E2EEInterceptor> e2EEInterceptorProvider;
    private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
    private final NetworkModule module;
    private final Provider<IncodeWelcome.SSLConfig> sslConfigProvider;
    private final Provider<SSLPinningErrorInterceptor> sslPinningErrorInterceptorProvider;

    /**
     * Parameters map by position: provider to download progress, provider2 to E2EE, provider3 to
     * logging, provider4 to authentication, provider5 to connectivity, provider6 to SSLConfig and
     * provider7 to SSL pinning errors. Each Provider has a different type argument, so passing two
     * in swapped order fails to compile rather than mixing them up.
     */
    public NetworkModule_ProvidesOkHttpClientFactory(NetworkModule networkModule, Provider<DownloadProgressInterceptor> provider, Provider<E2EEInterceptor> provider2, Provider<HttpLoggingInterceptor> provider3, Provider<AuthenticationInterceptor> provider4, Provider<ConnectivityInterceptor> provider5, Provider<IncodeWelcome.SSLConfig> provider6, Provider<SSLPinningErrorInterceptor> provider7) {
        this.module = networkModule;
        this.downloadProgressInterceptorProvider = provider;
        this.e2EEInterceptorProvider = provider2;
        this.loggingInterceptorProvider = provider3;
        this.authInterceptorProvider = provider4;
        this.connectivityInterceptorProvider = provider5;
        this.sslConfigProvider = provider6;
        this.sslPinningErrorInterceptorProvider = provider7;
    }

    /**
     * Takes the same arguments in the same order as the constructor and only adds an update of
     * flowSeed from flowMark around building the instance.
     */
    public static NetworkModule_ProvidesOkHttpClientFactory create(NetworkModule networkModule, Provider<DownloadProgressInterceptor> provider, Provider<E2EEInterceptor> provider2, Provider<HttpLoggingInterceptor> provider3, Provider<AuthenticationInterceptor> provider4, Provider<ConnectivityInterceptor> provider5, Provider<IncodeWelcome.SSLConfig> provider6, Provider<SSLPinningErrorInterceptor> provider7) {
        NetworkModule_ProvidesOkHttpClientFactory factory = new NetworkModule_ProvidesOkHttpClientFactory(networkModule, provider, provider2, provider3, provider4, provider5, provider6, provider7);
        int step = flowMark + 75;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int unused = 36 / 0;
        }
        return factory;
    }

    /**
     * Static path that works without a factory instance. Its seven arguments go to the module in
     * exactly the order received, which matches the module method's parameter order.
     */
    public static OkHttpClient providesOkHttpClient(NetworkModule networkModule, DownloadProgressInterceptor downloadProgressInterceptor, E2EEInterceptor e2EEInterceptor, HttpLoggingInterceptor httpLoggingInterceptor, AuthenticationInterceptor authenticationInterceptor, ConnectivityInterceptor connectivityInterceptor, IncodeWelcome.SSLConfig sSLConfig, SSLPinningErrorInterceptor sSLPinningErrorInterceptor) {
        int step = flowMark + 47;
        flowSeed = step % 128;
        int parity = step % 2;
        OkHttpClient client = e_2.e(networkModule.providesOkHttpClient(downloadProgressInterceptor, e2EEInterceptor, httpLoggingInterceptor, authenticationInterceptor, connectivityInterceptor, sSLConfig, sSLPinningErrorInterceptor));
        if (parity == 0) {
            throw null;
        }
        return client;
    }

    /**
     * Returns, typed as Object, the client that provideClient() built.
     */
    @Override
    public final Object get() {
        flowMark = (flowSeed + 77) % 128;
        OkHttpClient client = provideClient();
        int step = flowMark + 3;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return client;
    }

    public final OkHttpClient provideClient() {
        flowMark = (flowSeed + 73) % 128;
        // Java evaluates arguments left to right, so the Providers are asked in this order:
        // download progress, E2EE, logging, authentication, connectivity, SSLConfig, SSL pinning.
        // If one of them throws, the later ones are not called and no client is built.
        OkHttpClient client = providesOkHttpClient(this.module, this.downloadProgressInterceptorProvider.get(), this.e2EEInterceptorProvider.get(), this.loggingInterceptorProvider.get(), this.authInterceptorProvider.get(), this.connectivityInterceptorProvider.get(), this.sslConfigProvider.get(), this.sslPinningErrorInterceptorProvider.get());
        int step = flowMark + 17;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return client;
    }
}
