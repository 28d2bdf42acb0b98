/*
 * A Dagger factory that supplies EncryptHelper by calling EncryptionModule.providesEncryptHelper.
 * get forwards to getEncryptHelper, which calls the static providesEncryptHelper with the stored
 * module, and every call updates the class's static counters. No instance is cached here, so each
 * get asks the module again.
 */
package com.telrofen.welcome_sdk.data.secure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesEncryptHelperFactory implements Factory {

    private static int flowCounter = 1;
    private static int flowState;
    private final EncryptionModule module;

    public EncryptionModule_ProvidesEncryptHelperFactory(EncryptionModule module) {
        this.module = module;
    }

    public static EncryptionModule_ProvidesEncryptHelperFactory create(EncryptionModule module) {
        EncryptionModule_ProvidesEncryptHelperFactory _self_obj_ = new EncryptionModule_ProvidesEncryptHelperFactory(module);
        int next = flowCounter + 61;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return _self_obj_;
    }

    public static EncryptHelper providesEncryptHelper(EncryptionModule module) {
        flowCounter = (flowState + 85) % 128;
        // checkNotNullFromProvides throws NullPointerException if the module method returns null,
        // so callers never receive null.
        EncryptHelper helper = Preconditions.checkNotNullFromProvides(module.providesEncryptHelper());
        int next = flowState + 11;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            int unused = 15 / 0;
        }
        return helper;
    }

    @Override
    public final Object get() {
        flowCounter = (flowState + 45) % 128;
        EncryptHelper helper = getEncryptHelper();
        int next = flowState + 105;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return helper;
    }

    public final EncryptHelper getEncryptHelper() {
        int next = flowCounter + 81;
        flowState = next % 128;
        if (next % 2 != 0) {
            providesEncryptHelper(module);
            throw null;
        }
        return providesEncryptHelper(module);
    }
}
