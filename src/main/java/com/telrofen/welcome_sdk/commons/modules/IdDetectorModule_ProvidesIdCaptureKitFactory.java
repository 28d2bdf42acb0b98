/*
 * Supplies the IdCaptureKitAndroid for injection. get calls getIdCaptureKit, which reads the
 * Application and SharedPreferences from the stored providers and passes them, with the module, to
 * the static providesIdCaptureKit; that method returns the module's kit after e_2.e. The two
 * static counters are shared by all instances and the static methods. Each write adds an odd
 * constant to the other counter, so hint stays even and streamOffset stays odd, and that parity
 * settles every check below.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class IdDetectorModule_ProvidesIdCaptureKitFactory implements c_2 {

    private final IdDetectorModule module;

    private final Provider<Application> applicationProvider;

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    // Counters that steer the throwing branches below.
    private static int hint;

    /**
     * Starts at 1 and is only ever set to even hint plus an odd constant, so it stays odd.
     */
    private static int streamOffset = 1;

    public IdDetectorModule_ProvidesIdCaptureKitFactory(IdDetectorModule module,
                                                        Provider<Application> applicationProvider,
                                                        Provider<SharedPreferences> sharedPreferencesProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    public static IdDetectorModule_ProvidesIdCaptureKitFactory create(
            IdDetectorModule module,
            Provider<Application> applicationProvider,
            Provider<SharedPreferences> sharedPreferencesProvider) {
        IdDetectorModule_ProvidesIdCaptureKitFactory
                providesIdCaptureKitFactory =
                new IdDetectorModule_ProvidesIdCaptureKitFactory(module, applicationProvider,
                        sharedPreferencesProvider);
        // hint is even, so next is odd and create returns the factory. From 0, streamOffset
        // becomes 61.
        int next = hint + 61;
        streamOffset = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return providesIdCaptureKitFactory;
    }

    public static IdCaptureKitAndroid providesIdCaptureKit(IdDetectorModule module,
                                                           Application application,
                                                           SharedPreferences sharedPreferences) {
        // Odd streamOffset plus 91 is even. For example, 61 gives hint 24, and then streamOffset
        // becomes 103.
        hint = (streamOffset + 91) % 128;
        IdCaptureKitAndroid idCaptureKitAndroid = e_2.e(
                module.providesIdCaptureKit(application, sharedPreferences));
        streamOffset = (hint + 79) % 128;
        return idCaptureKitAndroid;
    }

    @Override
    public final Object get() {
        streamOffset = (hint + 85) % 128;
        IdCaptureKitAndroid idCaptureKitAndroid = getIdCaptureKit();
        // Odd streamOffset plus 27 is even, so the check passes and the kit is returned.
        int next = streamOffset + 27;
        hint = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return idCaptureKitAndroid;
    }

    public final IdCaptureKitAndroid getIdCaptureKit() {
        // Even hint plus 97 is odd. For example, hint 24 gives streamOffset 121.
        streamOffset = (hint + 97) % 128;
        // Both providers are asked on every call, the application first, and no kit is kept by
        // this class.
        IdCaptureKitAndroid idCaptureKitAndroid = providesIdCaptureKit(
                module,
                applicationProvider.get(),
                sharedPreferencesProvider.get());
        // Odd streamOffset plus 29 is even, so the kit is returned.
        int next = streamOffset + 29;
        hint = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return idCaptureKitAndroid;
    }

}
