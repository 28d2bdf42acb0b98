/*
 * Turns the module's login-view method into a factory. get() hands off to getView, which calls the
 * static provideLoginView with the stored module. provideLoginView asks the module for its view
 * and passes the result through e_2.e before returning it. The factory caches nothing, so every
 * request goes back to the module. Static counters are shared across all instances and updated on
 * each call.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import ta0.AirlineLoyaltyViewModel;
import ta0.e_2;

public final class GovernmentValidationPresenterModule_ProvideLoginViewFactory implements AirlineLoyaltyViewModel {
    private static int sequenceA;
    private static int sequenceB = 1;
    /**
     * Captured once at construction; every view request is answered by this same module object.
     */
    private final GovernmentValidationPresenterModule module;

    public GovernmentValidationPresenterModule_ProvideLoginViewFactory(GovernmentValidationPresenterModule governmentValidationPresenterModule) {
        this.module = governmentValidationPresenterModule;
    }

    public static GovernmentValidationPresenterModule_ProvideLoginViewFactory create(GovernmentValidationPresenterModule governmentValidationPresenterModule) {
        int i = sequenceA + 23;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            return new GovernmentValidationPresenterModule_ProvideLoginViewFactory(governmentValidationPresenterModule);
        }
        int i2 = 37 / 0;
        return new GovernmentValidationPresenterModule_ProvideLoginViewFactory(governmentValidationPresenterModule);
    }

    /**
     * Static so graph code can obtain the view from a module without building a factory; the
     * module's result goes through e_2.e before it is returned.
     */
    public static GovernmentValidationContract.View provideLoginView(GovernmentValidationPresenterModule governmentValidationPresenterModule) {
        sequenceA = (sequenceB + 21) % 128;
        GovernmentValidationContract.View view = e_2.e(governmentValidationPresenterModule.provideLoginView());
        sequenceA = (sequenceB + 69) % 128;
        return view;
    }

    @Override // ta0.AirlineLoyaltyViewModel
    public final Object get() {
        sequenceA = (sequenceB + 43) % 128;
        GovernmentValidationContract.View view = getView();
        sequenceB = (sequenceA + 103) % 128;
        return view;
    }

    public final GovernmentValidationContract.View getView() {
        int i = sequenceB + 87;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            GovernmentValidationContract.View view = provideLoginView(this.module);
            int i2 = 36 / 0;
            return view;
        }
        return provideLoginView(this.module);
    }
}
