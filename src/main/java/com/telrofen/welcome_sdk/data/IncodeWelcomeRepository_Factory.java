/*
 * Builds the welcome repository from two injected providers. create wraps the providers, and get
 * delegates to createRepository, which pulls one LocalDataSource and one RemoteDataSource and
 * passes them to newInstance. Every method also advances the shared static counters flowCounter
 * and flowCounterAlt. create, get and newInstance return only when a parity test on a freshly
 * computed counter passes; otherwise they run throw null, which raises a NullPointerException.
 */
package com.telrofen.welcome_sdk.data;

import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;

import javax.inject.Provider;

import ta0.c_2;

public final class IncodeWelcomeRepository_Factory implements c_2 {
    private static int flowCounter = 1;
    private static int flowCounterAlt = 0;
    /**
     * Only the providers are kept, so each createRepository call asks both providers for their
     * instances again.
     */
    private final Provider<LocalDataSource> localDataSourceProvider;
    private final Provider<RemoteDataSource> remoteDataSourceProvider;

    public IncodeWelcomeRepository_Factory(Provider<LocalDataSource> provider, Provider<RemoteDataSource> provider2) {
        this.localDataSourceProvider = provider;
        this.remoteDataSourceProvider = provider2;
    }

    public static IncodeWelcomeRepository_Factory create(Provider<LocalDataSource> provider, Provider<RemoteDataSource> provider2) {
        IncodeWelcomeRepository_Factory incodeWelcomeRepository_Factory = new IncodeWelcomeRepository_Factory(provider, provider2);
        // Example: if flowCounter is 1, then 48 % 128 = 48, which is even, so the new factory is
        // returned.
        int i = (flowCounter + 47) % 128;
        flowCounterAlt = i;
        if (i % 2 == 0) {
            return incodeWelcomeRepository_Factory;
        }
        throw null;
    }

    @Override
    public final Object get() {
        // The parity of this counter is taken before the repository is built, and the second check
        // reads flowCounterAlt only after createRepository has changed it.
        int i = (flowCounter + 43) % 128;
        flowCounterAlt = i;
        int i2 = i % 2;
        IncodeWelcomeRepository createRepository = createRepository();
        if (i2 == 0) {
            int i3 = (flowCounterAlt + 15) % 128;
            flowCounter = i3;
            if (i3 % 2 != 0) {
                return createRepository;
            }
            throw null;
        }
        throw null;
    }

    public final IncodeWelcomeRepository createRepository() {
        flowCounter = (flowCounterAlt + 109) % 128;
        // Calls the local provider before the remote one and passes the results straight to
        // newInstance, so this path also goes through newInstance's parity check.
        IncodeWelcomeRepository newInstance = newInstance(this.localDataSourceProvider.get(), this.remoteDataSourceProvider.get());
        flowCounterAlt = (flowCounter + 77) % 128;
        return newInstance;
    }

    public static IncodeWelcomeRepository newInstance(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        IncodeWelcomeRepository incodeWelcomeRepository = new IncodeWelcomeRepository(localDataSource, remoteDataSource);
        int i = (flowCounter + 27) % 128;
        flowCounterAlt = i;
        if (i % 2 == 0) {
            return incodeWelcomeRepository;
        }
        throw null;
    }
}
