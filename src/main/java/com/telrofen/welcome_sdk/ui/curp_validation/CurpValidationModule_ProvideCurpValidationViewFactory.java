/*
 * Dependency-injection factory that yields the CurpValidationContract.View supplied by a
 * CurpValidationModule. create wraps a module in a new factory; get and getView hand that module
 * to the static provideCurpValidationView, which asks the module for its view and passes the
 * result through Preconditions.checkNotNull. The two static counters are shared by every instance
 * and by the static methods, and each stays within 0..127 because every update takes % 128 of a
 * small non-negative sum.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import di.Factory;
import di.Preconditions;

public final class CurpValidationModule_ProvideCurpValidationViewFactory implements Factory {
    private static int firstCounter = 1;
    /**
     * Fixed at construction; each getView call passes this same module to the static provider, so
     * the view is requested from the module again on every call rather than cached here.
     */
    private final CurpValidationModule module;
    private static int secondCounter = 0;

    @Override
    public final Object get() {
        int i = secondCounter + 67;
        firstCounter = i % 128;
        if (i % 2 == 0) {
            getView();
            throw null;
        }
        return getView();
    }

    public CurpValidationModule_ProvideCurpValidationViewFactory(CurpValidationModule module) {
        this.module = module;
    }

    public final CurpValidationContract.View getView() {
        int i = secondCounter + 17;
        firstCounter = i % 128;
        if (i % 2 == 0) {
            provideCurpValidationView(this.module);
            throw null;
        }
        // The module call happens only through provideCurpValidationView, so the module's result
        // is always checked in one place.
        CurpValidationContract.View provideCurpValidationView = provideCurpValidationView(this.module);
        firstCounter = (secondCounter + 3) % 128;
        return provideCurpValidationView;
    }

    public static CurpValidationModule_ProvideCurpValidationViewFactory create(CurpValidationModule module) {
        CurpValidationModule_ProvideCurpValidationViewFactory curpValidationModule_ProvideCurpValidationViewFactory = new CurpValidationModule_ProvideCurpValidationViewFactory(module);
        int i2 = secondCounter + 111;
        firstCounter = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return curpValidationModule_ProvideCurpValidationViewFactory;
    }

    /**
     * Callable without a factory instance; the module's view is routed through
     * Preconditions.checkNotNull before it is returned.
     */
    public static CurpValidationContract.View provideCurpValidationView(CurpValidationModule curpValidationModule) {
        int i = firstCounter + 13;
        secondCounter = i % 128;
        int i2 = i % 2;
        CurpValidationContract.View provideCurpValidationView = Preconditions.checkNotNull(curpValidationModule.provideCurpValidationView());
        if (i2 != 0) {
            throw null;
        }
        secondCounter = (firstCounter + 81) % 128;
        return provideCurpValidationView;
    }
}
