/*
 * Creates ProcessIdModuleRepository instances from a provider of the delayed-onboarding database.
 * get() delegates to provideRepository(), which reads the provider and passes the database to
 * newInstance() for construction. The static sequence and offset counters are shared by all
 * instances, advance modulo 128 at each step, and are branched on only in get().
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class ProcessIdModuleRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequence = 0;
    private static int offset = 1;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public ProcessIdModuleRepository_Factory(Provider<DelayedOnboardingDatabase> provider) {
        this.dbProvider = provider;
    }

    public static ProcessIdModuleRepository_Factory create(Provider<DelayedOnboardingDatabase> provider) {
        ProcessIdModuleRepository_Factory processIdModuleRepository_Factory = new ProcessIdModuleRepository_Factory(provider);
        sequence = (offset + 43) % 128;
        return processIdModuleRepository_Factory;
    }

    public static ProcessIdModuleRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase) {
        ProcessIdModuleRepository processIdModuleRepository = new ProcessIdModuleRepository(delayedOnboardingDatabase);
        offset = (sequence + 33) % 128;
        return processIdModuleRepository;
    }

    @Override
    public final Object get() {
        // After create() sets sequence to 44, i is 161 and offset becomes 33; since 161 is odd,
        // the else branch builds and returns the repository.
        int i = sequence + 117;
        offset = i % 128;
        ProcessIdModuleRepository provideRepository;
        if (i % 2 == 0) {
            provideRepository = provideRepository();
            int i1 = 38 / 0;
        } else {
            // Both branches call provideRepository, so a repository is always constructed before
            // the parity outcome matters.
            provideRepository = provideRepository();
        }
        return provideRepository;
    }

    public final ProcessIdModuleRepository provideRepository() {
        // With offset at 33, this sets sequence to 76; newInstance then sets offset to 109, and
        // the next line moves it to 47.
        sequence = (offset + 43) % 128;
        ProcessIdModuleRepository newInstance = newInstance(this.dbProvider.get());
        offset = (sequence + 99) % 128;
        return newInstance;
    }
}
