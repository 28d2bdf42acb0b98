/*
 * Supplies a BarcodeDetector for injection. get calls newInstance, which takes the Application
 * from its provider and passes it with the module to the static createBarcodeDetector. That method
 * asks the module for the detector and passes it through e_2.e. Each call, create included,
 * rewrites the static marker and state counters, which the class shares across instances and keeps
 * between 0 and 127.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class LocalModule_CreateBarcodeDetectorFactory implements c_2 {
    // Control-flow counters; the parity checks guard trap branches.
    private static int marker = 0;
    private static int state = 1;
    private final Provider<Application> applicationProvider;
    private final LocalModule module;

    /**
     * Stores the module and provider. The Application is requested only when newInstance runs.
     */
    public LocalModule_CreateBarcodeDetectorFactory(LocalModule localModule, Provider<Application> provider) {
        this.module = localModule;
        this.applicationProvider = provider;
    }

    public static LocalModule_CreateBarcodeDetectorFactory create(LocalModule localModule, Provider<Application> provider) {
        LocalModule_CreateBarcodeDetectorFactory localModule_CreateBarcodeDetectorFactory = new LocalModule_CreateBarcodeDetectorFactory(localModule, provider);
        // With state at its initial 1, marker becomes (1 + 93) % 128 = 94.
        marker = (state + 93) % 128;
        if (marker % 2 != 0) {
            int unused = 7 / 0;
        }
        return localModule_CreateBarcodeDetectorFactory;
    }

    public static BarcodeDetector createBarcodeDetector(LocalModule localModule, Application application) {
        marker = (state + 47) % 128;
        int i = marker % 2;
        // The module's method is marked singleton, but that scoping is applied by the component,
        // not here, so each call builds a new detector through the module.
        BarcodeDetector createBarcodeDetector = localModule.createBarcodeDetector(application);
        BarcodeDetector barcodeDetector = e_2.e(createBarcodeDetector);
        if (i != 0) {
            throw null;
        }
        return barcodeDetector;
    }

    @Override
    public final Object get() {
        state = (marker + 17) % 128;
        boolean shouldThrow = state % 2 == 0;
        BarcodeDetector newInstance = newInstance();
        if (shouldThrow) {
            throw null;
        }
        state = (marker + 49) % 128;
        if (state % 2 == 0) {
            int unused = 22 / 0;
        }
        return newInstance;
    }

    public final BarcodeDetector newInstance() {
        state = (marker + 87) % 128;
        boolean shouldThrow = state % 2 == 0;
        // Requests the Application from its provider on every call instead of holding one from
        // construction.
        BarcodeDetector createBarcodeDetector = createBarcodeDetector(this.module, this.applicationProvider.get());
        if (shouldThrow) {
            throw null;
        }
        state = (marker + 69) % 128;
        return createBarcodeDetector;
    }
}
