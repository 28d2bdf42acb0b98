package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

/**
 * Supplies SelfieScanModuleRepository instances from a database provider along the path get(),
 * then provideRepository(), then newInstance(). The static sequence and offset counters are shared
 * by every instance and are kept in 0..127 by the modulo. get(), provideRepository() and
 * newInstance() each test the parity of a counter sum, and that decides whether the call returns
 * the repository or throws.
 */
public final class SelfieScanModuleRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequence = 0;
    private static int offset = 1;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public SelfieScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> provider) {
        this.dbProvider = provider;
    }

    public static SelfieScanModuleRepository_Factory create(Provider<DelayedOnboardingDatabase> provider) {
        SelfieScanModuleRepository_Factory selfieScanModuleRepository_Factory = new SelfieScanModuleRepository_Factory(provider);
        sequence = (offset + 103) % 128;
        return selfieScanModuleRepository_Factory;
    }

    public static SelfieScanModuleRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase) {
        SelfieScanModuleRepository selfieScanModuleRepository = new SelfieScanModuleRepository(delayedOnboardingDatabase);
        // The repository is constructed before the parity check, so the constructor runs on both
        // paths.
        int i = offset + 79;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return selfieScanModuleRepository;
    }

    @Override
    public final Object get() {
        // After create() sets sequence to 104, i is 149, which is odd, so get() continues;
        // provideRepository then sees 159, newInstance sees 110 and the final check sees 80, and
        // each of these takes the path that returns the repository.
        int i = sequence + 45;
        offset = i % 128;
        if (i % 2 == 0) {
            provideRepository();
            throw null;
        }
        SelfieScanModuleRepository provideRepository = provideRepository();
        int i1 = offset + 49;
        sequence = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 37 / 0;
        }
        return provideRepository;
    }

    public final SelfieScanModuleRepository provideRepository() {
        int i = sequence + 55;
        offset = i % 128;
        if (i % 2 == 0) {
            newInstance(this.dbProvider.get());
            throw null;
        }
        // The provider is read again on every call, so each repository is built around whatever
        // database the provider returns at that moment.
        return newInstance(this.dbProvider.get());
    }
}
