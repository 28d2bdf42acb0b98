/*
 * Supplies the RecogManager for injection. get calls getRecogManager, which reads the current
 * Application and SharedPreferences from the two stored providers and passes them, with the
 * module, to the static providesRecogKitManager; that method returns the module's manager after
 * passing it through e_2.e. Every branch here is decided by apiState. apiState is private and is
 * never assigned after it is set to 1, so each check has a fixed outcome. The writes to
 * cancelState do not change which path is taken.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class FaceRecogModule_ProvidesRecogKitManagerFactory implements c_2 {

    private final FaceRecogModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // Counters that steer the throwing branches below.
    private static int cancelState;

    /**
     * Never reassigned in this class, so it stays 1 for the life of the process.
     */
    private static int apiState = 1;

    public FaceRecogModule_ProvidesRecogKitManagerFactory(FaceRecogModule module,
                                                          Provider<Application> applicationProvider,
                                                          Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static FaceRecogModule_ProvidesRecogKitManagerFactory create(
            FaceRecogModule module,
            Provider<Application> applicationProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        FaceRecogModule_ProvidesRecogKitManagerFactory
                providesRecogKitManagerFactory =
                new FaceRecogModule_ProvidesRecogKitManagerFactory(module, applicationProvider,
                        sharedPreferencesProvider);
        cancelState = (apiState + 79) % 128;
        return providesRecogKitManagerFactory;
    }

    public static RecogManager providesRecogKitManager(FaceRecogModule module,
                                                       Application application,
                                                       SharedPreferences sharedPreferences) {
        // No branch in this class reads cancelState; the checks below use only apiState.
        cancelState = (apiState + 5) % 128;
        RecogManager recogKitManager = e_2.e(
                module.providesRecogKitManager(application, sharedPreferences));
        cancelState = (apiState + 39) % 128;
        return recogKitManager;
    }

    @Override
    public final Object get() {
        // With apiState fixed at 1, next is 84, which is even. get therefore skips the throwing
        // branch and returns the result of a single getRecogManager call.
        int next = apiState + 83;
        cancelState = next % 128;
        if (next % 2 != 0) {
            getRecogManager();
            throw null;
        }
        return getRecogManager();
    }

    public final RecogManager getRecogManager() {
        // 1 plus 115 is 116, which is even, so the manager is built once from the providers'
        // current values and returned.
        int next = apiState + 115;
        cancelState = next % 128;
        if (next % 2 != 0) {
            providesRecogKitManager(
                    module,
                    applicationProvider.get(),
                    sharedPreferencesProvider.get());
            throw null;
        }
        // Both providers are queried on each call, the application first, and this class keeps
        // nothing between calls.
        return providesRecogKitManager(
                module,
                applicationProvider.get(),
                sharedPreferencesProvider.get());
    }

}
