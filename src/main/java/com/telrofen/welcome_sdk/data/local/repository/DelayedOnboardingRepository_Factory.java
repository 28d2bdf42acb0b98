/*
 * Builds DelayedOnboardingRepository objects from two injected providers. create() wraps the
 * providers, and get() forwards to provideRepository(). That method pulls a database and an
 * Application from the providers on each call and passes them to newInstance(), the only place in
 * this class that runs the repository constructor. The static sequenceA and offset counters are
 * shared by all instances and are kept in 0..127 by the modulo; at several steps their parity
 * picks which branch runs.
 */
package com.telrofen.welcome_sdk.data.local.repository;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class DelayedOnboardingRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequenceA;
    private static int offset = 1;
    private final Provider<Application> applicationProvider;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    /**
     * The constructor takes the database provider first and the Application provider second, the
     * same order that newInstance expects.
     */
    public DelayedOnboardingRepository_Factory(Provider<DelayedOnboardingDatabase> provider, Provider<Application> provider2) {
        this.dbProvider = provider;
        this.applicationProvider = provider2;
    }

    public static DelayedOnboardingRepository_Factory create(Provider<DelayedOnboardingDatabase> provider, Provider<Application> provider2) {
        DelayedOnboardingRepository_Factory delayedOnboardingRepository_Factory = new DelayedOnboardingRepository_Factory(provider, provider2);
        // With sequenceA at its default of 0, i is 17, which is odd, so create() skips the
        // division and returns the new factory with offset set to 17.
        int i = sequenceA + 17;
        offset = i % 128;
        if (i % 2 == 0) {
            int i1 = 84 / 0;
        }
        return delayedOnboardingRepository_Factory;
    }

    public static DelayedOnboardingRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase, Application application) {
        DelayedOnboardingRepository delayedOnboardingRepository = new DelayedOnboardingRepository(delayedOnboardingDatabase, application);
        offset = (sequenceA + 123) % 128;
        return delayedOnboardingRepository;
    }

    @Override
    public final Object get() {
        sequenceA = (offset + 113) % 128;
        DelayedOnboardingRepository provideRepository = provideRepository();
        offset = (sequenceA + 35) % 128;
        return provideRepository;
    }

    public final DelayedOnboardingRepository provideRepository() {
        // After create(), offset is 17, so get() sets sequenceA to 2 and i here is 58, which is
        // even, so the repository is built once and returned.
        int i = offset + 41;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            newInstance(this.dbProvider.get(), this.applicationProvider.get());
            throw null;
        }
        // Both providers are asked again on every call, so whether repositories share a database
        // or Application depends on how those providers are scoped.
        DelayedOnboardingRepository newInstance = newInstance(this.dbProvider.get(), this.applicationProvider.get());
        sequenceA = (offset + 111) % 128;
        return newInstance;
    }
}
