/*
 * Supplies MachineLearningConsentContract.View values from a
 * MachineLearningConsentPresenterModule. get() delegates to createView, which calls the static
 * provideMachineLearningConsentView with the stored module. That method asks the module for its
 * view and passes the result through e_2.e before returning it. Static counters stepped modulo 128
 * are shared across instances.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import ta0.c_2;
import ta0.e_2;

public final class MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory implements c_2 {

    // State counters stepped on each call
    private static int sequence = 1;
    private static int slot;
    /**
     * The module whose provideMachineLearningConsentView method yields every view this factory
     * returns.
     */
    private final MachineLearningConsentPresenterModule module;

    public MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(MachineLearningConsentPresenterModule module) {
        this.module = module;
    }

    public static MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory create(MachineLearningConsentPresenterModule module) {
        MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory = new MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory(module);
        // slot starts at 0, so this sets sequence to 51.
        sequence = (slot + 51) % 128;
        return machineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory;
    }

    public static MachineLearningConsentContract.View provideMachineLearningConsentView(MachineLearningConsentPresenterModule instance) {
        int i = sequence + 115;
        slot = i % 128;
        int i1 = i % 2;
        // Callers receive whatever e_2.e returns for the module's view.
        MachineLearningConsentContract.View view = e_2.e(instance.provideMachineLearningConsentView());
        if (i1 != 0) {
            throw null;
        }
        return view;
    }

    /**
     * Declared to return Object; the value handed back is the View built by createView.
     */
    @Override
    public final Object get() {
        int i = slot + 15;
        sequence = i % 128;
        if (i % 2 == 0) {
            createView();
            throw null;
        }
        return createView();
    }

    public final MachineLearningConsentContract.View createView() {
        slot = (sequence + 7) % 128;
        // The module held since construction is used, so every call reads the same module.
        MachineLearningConsentContract.View provideMachineLearningConsentView = provideMachineLearningConsentView(this.module);
        slot = (sequence + 37) % 128;
        return provideMachineLearningConsentView;
    }
}
