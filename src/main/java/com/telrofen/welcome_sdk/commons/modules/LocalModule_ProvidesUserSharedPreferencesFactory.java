/*
 * Supplies the user SharedPreferences for injection. get calls newInstance, which fetches the
 * Application from its provider and passes it with the module to the static
 * providesUserSharedPreferences. That method asks the module for the preferences and passes them
 * through e_2.e. The static state and marker counters start at 1 and 0, are rewritten on every
 * call to any of the class's methods, and stay between 0 and 127.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class LocalModule_ProvidesUserSharedPreferencesFactory implements c_2 {
    // Control-flow counters; the parity checks guard trap branches.
    private static int state = 1;
    private static int marker = 0;
    private final Provider<Application> applicationProvider;
    private final LocalModule module;

    /**
     * Only stores the module and provider. No Application is requested until newInstance.
     */
    public LocalModule_ProvidesUserSharedPreferencesFactory(LocalModule localModule, Provider<Application> provider) {
        this.module = localModule;
        this.applicationProvider = provider;
    }

    public static LocalModule_ProvidesUserSharedPreferencesFactory create(LocalModule localModule, Provider<Application> provider) {
        LocalModule_ProvidesUserSharedPreferencesFactory localModule_ProvidesUserSharedPreferencesFactory = new LocalModule_ProvidesUserSharedPreferencesFactory(localModule, provider);
        // With marker at its initial 0, state becomes (0 + 93) % 128 = 93.
        state = (marker + 93) % 128;
        return localModule_ProvidesUserSharedPreferencesFactory;
    }

    public static SharedPreferences providesUserSharedPreferences(LocalModule localModule, Application application) {
        state = (marker + 55) % 128;
        // The module decides the preferences name and mode, so this factory only forwards the
        // Application.
        SharedPreferences providesUserSharedPreferences = localModule.providesUserSharedPreferences(application);
        SharedPreferences sharedPreferences = e_2.e(providesUserSharedPreferences);
        state = (marker + 23) % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return sharedPreferences;
    }

    @Override
    public final Object get() {
        marker = (state + 21) % 128;
        boolean shouldThrow = marker % 2 != 0;
        SharedPreferences newInstance = newInstance();
        if (shouldThrow) {
            throw null;
        }
        marker = (state + 5) % 128;
        return newInstance;
    }

    public final SharedPreferences newInstance() {
        marker = (state + 15) % 128;
        // The Application is fetched from its provider on each call and paired with the stored
        // module.
        SharedPreferences providesUserSharedPreferences = providesUserSharedPreferences(this.module, this.applicationProvider.get());
        int i = state + 83;
        marker = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return providesUserSharedPreferences;
    }
}
