/*
 * Constructs IdScanModuleRepository instances around a database taken from an injected provider.
 * The call path runs from get() to provideRepository(), which reads the provider, and then to
 * newInstance(), which calls the constructor. The static counters sequence and offset are shared
 * across all instances and are updated modulo 128. In get() and provideRepository() their parity
 * selects the returning branch or the throwing one.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class IdScanModuleRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequence = 1;
    private static int offset = 0;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public IdScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> provider) {
        this.dbProvider = provider;
    }

    public static IdScanModuleRepository_Factory create(Provider<DelayedOnboardingDatabase> provider) {
        IdScanModuleRepository_Factory idScanModuleRepository_Factory = new IdScanModuleRepository_Factory(provider);
        // With sequence at its default of 1, this sets offset to 88.
        offset = (sequence + 87) % 128;
        return idScanModuleRepository_Factory;
    }

    public static IdScanModuleRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase) {
        IdScanModuleRepository idScanModuleRepository = new IdScanModuleRepository(delayedOnboardingDatabase);
        offset = (sequence + 39) % 128;
        return idScanModuleRepository;
    }

    @Override
    public final Object get() {
        // After create(), offset is 88, so i is 93, which is odd, and get() falls through to the
        // path that returns the repository.
        int i = offset + 5;
        sequence = i % 128;
        if (i % 2 == 0) {
            provideRepository();
            throw null;
        }
        IdScanModuleRepository provideRepository = provideRepository();
        offset = (sequence + 25) % 128;
        return provideRepository;
    }

    public final IdScanModuleRepository provideRepository() {
        // Continuing that trace, i is 145, which is odd, so the repository is returned;
        // newInstance sets offset to 56, and get() then moves it to 42.
        int i = offset + 57;
        sequence = i % 128;
        if (i % 2 == 0) {
            newInstance(this.dbProvider.get());
            throw null;
        }
        return newInstance(this.dbProvider.get());
    }
}
