/*
 * Produces FaceMatchModuleRepository instances from a database provider. get() calls
 * provideRepository(), which reads the provider and hands the database to newInstance() for
 * construction. Only newInstance() branches on counter parity. The other methods just advance the
 * shared static sequence and offset counters, and the modulo keeps each counter in 0..127.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.face_match;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class FaceMatchModuleRepository_Factory implements AirlineLoyaltyViewModel {
    private static int sequence = 0;
    private static int offset = 1;
    private final Provider<DelayedOnboardingDatabase> dbProvider;

    public FaceMatchModuleRepository_Factory(Provider<DelayedOnboardingDatabase> provider) {
        this.dbProvider = provider;
    }

    public static FaceMatchModuleRepository_Factory create(Provider<DelayedOnboardingDatabase> provider) {
        FaceMatchModuleRepository_Factory faceMatchModuleRepository_Factory = new FaceMatchModuleRepository_Factory(provider);
        sequence = (offset + 39) % 128;
        return faceMatchModuleRepository_Factory;
    }

    public static FaceMatchModuleRepository newInstance(DelayedOnboardingDatabase delayedOnboardingDatabase) {
        FaceMatchModuleRepository faceMatchModuleRepository = new FaceMatchModuleRepository(delayedOnboardingDatabase);
        // After create() and get(), sequence is 96, so i is 137, which is odd; the repository is
        // returned and offset becomes 9.
        int i = sequence + 41;
        offset = i % 128;
        if (i % 2 == 0) {
            int i1 = 80 / 0;
        }
        return faceMatchModuleRepository;
    }

    @Override
    public final Object get() {
        sequence = (offset + 95) % 128;
        FaceMatchModuleRepository provideRepository = provideRepository();
        sequence = (offset + 89) % 128;
        return provideRepository;
    }

    public final FaceMatchModuleRepository provideRepository() {
        // From the initial state, get() leaves sequence at 96, so this sets offset to 153 mod 128,
        // which is 25.
        offset = (sequence + 57) % 128;
        // The provider is read on every call, so each repository receives whatever database
        // instance the provider currently supplies.
        FaceMatchModuleRepository newInstance = newInstance(this.dbProvider.get());
        sequence = (offset + 25) % 128;
        return newInstance;
    }
}
