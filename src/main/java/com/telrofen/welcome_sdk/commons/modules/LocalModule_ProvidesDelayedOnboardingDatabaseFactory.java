/*
 * Supplies the DelayedOnboardingDatabase for injection. get calls newInstance, which fetches the
 * Application from its provider and passes it with the module to the static
 * providesDelayedOnboardingDatabase. That method has the module build the Room database and passes
 * the result through e_2.e. The static marker and state counters are rewritten on each call and
 * stay between 0 and 127.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class LocalModule_ProvidesDelayedOnboardingDatabaseFactory implements c_2 {
    // Control-flow counters.
    private static int marker = 0;
    private static int state = 1;
    private final Provider<Application> applicationProvider;
    private final LocalModule module;

    public LocalModule_ProvidesDelayedOnboardingDatabaseFactory(LocalModule localModule, Provider<Application> provider) {
        this.module = localModule;
        this.applicationProvider = provider;
    }

    public static LocalModule_ProvidesDelayedOnboardingDatabaseFactory create(LocalModule localModule, Provider<Application> provider) {
        LocalModule_ProvidesDelayedOnboardingDatabaseFactory localModule_ProvidesDelayedOnboardingDatabaseFactory = new LocalModule_ProvidesDelayedOnboardingDatabaseFactory(localModule, provider);
        // With state still at its initial 1, marker becomes (1 + 63) % 128 = 64.
        marker = (state + 63) % 128;
        return localModule_ProvidesDelayedOnboardingDatabaseFactory;
    }

    /**
     * Usable without a factory instance. The module builds the database, and the result goes
     * through e_2.e before it is returned.
     */
    public static DelayedOnboardingDatabase providesDelayedOnboardingDatabase(LocalModule localModule, Application application) {
        state = (marker + 123) % 128;
        // Each call here makes the module build a new database. Keeping a single instance depends
        // on the component's singleton scoping.
        DelayedOnboardingDatabase providesDelayedOnboardingDatabase = localModule.providesDelayedOnboardingDatabase(application);
        DelayedOnboardingDatabase delayedOnboardingDatabase = e_2.e(providesDelayedOnboardingDatabase);
        state = (marker + 111) % 128;
        return delayedOnboardingDatabase;
    }

    @Override
    public final Object get() {
        marker = (state + 49) % 128;
        DelayedOnboardingDatabase newInstance = newInstance();
        state = (marker + 87) % 128;
        return newInstance;
    }

    public final DelayedOnboardingDatabase newInstance() {
        state = (marker + 33) % 128;
        // The Application provider is asked once per call, then its result is handed to the static
        // method with the module.
        DelayedOnboardingDatabase providesDelayedOnboardingDatabase = providesDelayedOnboardingDatabase(this.module, this.applicationProvider.get());
        state = (marker + 31) % 128;
        return providesDelayedOnboardingDatabase;
    }
}
