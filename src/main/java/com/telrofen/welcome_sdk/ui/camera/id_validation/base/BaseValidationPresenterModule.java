/*
 * Dagger module that carries the screen's BaseValidationContract.View, handed in at construction,
 * and exposes it for injection so the presenter is built with the view it drives.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import dagger.Provides;

@dagger.Module
public class BaseValidationPresenterModule {
    // Counters updated as a side effect of each call.
    private static int stateIndex;
    private static int stateCounter = 1;
    private final BaseValidationContract.View mView;

    public BaseValidationPresenterModule(BaseValidationContract.View view) {
        this.mView = view;
    }

    @Provides
    public BaseValidationContract.View provideBaseValidationView() {
        int i = stateCounter + 37;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return this.mView;
    }
}
