/*
 * Supplies DocumentScanModuleRepository instances backed by a provider of the delayed-onboarding
 * database. create() wraps the provider, and get() delegates to provideRepository(), which fetches
 * the database and passes it to newInstance() to construct the repository. The static counters
 * sequence and offset are shared by all instances and are updated modulo 128 at each step, and the
 * parity of each sum chooses between returning normally and throwing.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class DocumentScanModuleRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequence = 1;
    private static int offset = 0;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public DocumentScanModuleRepository_Factory(Provider<DelayedOnboardingDatabase> provider) {
        this.dbProvider = provider;
    }

    public static DocumentScanModuleRepository_Factory create(Provider<DelayedOnboardingDatabase> provider) {
        DocumentScanModuleRepository_Factory documentScanModuleRepository_Factory = new DocumentScanModuleRepository_Factory(provider);
        // With sequence at its default of 1, i is 102, which is even, so create() returns the
        // factory and leaves offset at 102.
        int i = sequence + 101;
        offset = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return documentScanModuleRepository_Factory;
    }

    public static DocumentScanModuleRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase) {
        DocumentScanModuleRepository documentScanModuleRepository = new DocumentScanModuleRepository(delayedOnboardingDatabase);
        offset = (sequence + 43) % 128;
        return documentScanModuleRepository;
    }

    @Override
    public final Object get() {
        // After create(), offset is 102, so i is 219, which is odd, and get() continues to the
        // returning path; provideRepository then computes 183, also odd, and returns a repository.
        int i = offset + 117;
        sequence = i % 128;
        if (i % 2 == 0) {
            provideRepository();
            throw null;
        }
        DocumentScanModuleRepository provideRepository = provideRepository();
        sequence = (offset + 31) % 128;
        return provideRepository;
    }

    public final DocumentScanModuleRepository provideRepository() {
        int i = offset + 81;
        sequence = i % 128;
        if (i % 2 == 0) {
            newInstance(this.dbProvider.get());
            throw null;
        }
        // The database is fetched from the provider on every call, so each call builds a fresh
        // repository around whatever instance the provider hands out.
        return newInstance(this.dbProvider.get());
    }
}
