/*
 * Dagger factory that yields the BaseValidationContract.View held by a
 * BaseValidationPresenterModule. get() calls requestMaskDrawable(), which calls the static
 * provideBaseValidationView. That method asks the module for its view and passes the result
 * through e_2.e before returning it. Nothing is cached here, so each get() goes back to the
 * module, which hands out the same stored view each time.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import ta0.c_2;
import ta0.e_2;

public final class BaseValidationPresenterModule_ProvideBaseValidationViewFactory implements c_2 {
    // Counters updated as a side effect of each call.
    private static int RGB4_YVU420SPof = 1;
    private static int RGB4_YVU420SProviderState = 0;
    private final BaseValidationPresenterModule module;

    public BaseValidationPresenterModule_ProvideBaseValidationViewFactory(BaseValidationPresenterModule baseValidationPresenterModule) {
        this.module = baseValidationPresenterModule;
    }

    /**
     * Keeps only the module reference; nothing is read from the module until get() or
     * requestMaskDrawable() runs.
     */
    public static BaseValidationPresenterModule_ProvideBaseValidationViewFactory create(BaseValidationPresenterModule baseValidationPresenterModule) {
        BaseValidationPresenterModule_ProvideBaseValidationViewFactory baseValidationPresenterModule_ProvideBaseValidationViewFactory = new BaseValidationPresenterModule_ProvideBaseValidationViewFactory(baseValidationPresenterModule);
        RGB4_YVU420SPof = (RGB4_YVU420SProviderState + 75) % 128;
        return baseValidationPresenterModule_ProvideBaseValidationViewFactory;
    }

    /**
     * Static so a caller holding only a module can get the view without building a factory first.
     */
    public static BaseValidationContract.View provideBaseValidationView(BaseValidationPresenterModule baseValidationPresenterModule) {
        RGB4_YVU420SPof = (RGB4_YVU420SProviderState + 53) % 128;
        BaseValidationContract.View provideBaseValidationView = e_2.e(baseValidationPresenterModule.provideBaseValidationView());
        RGB4_YVU420SPof = (RGB4_YVU420SProviderState + 61) % 128;
        return provideBaseValidationView;
    }

    @Override
    public final Object get() {
        RGB4_YVU420SPof = (RGB4_YVU420SProviderState + 25) % 128;
        BaseValidationContract.View provideBaseValidationView = requestMaskDrawable();
        int i = RGB4_YVU420SProviderState + 83;
        RGB4_YVU420SPof = i % 128;
        if (i % 2 == 0) {
            int i2 = 86 / 0;
        }
        return provideBaseValidationView;
    }

    /**
     * Typed counterpart of get(); both end in the same static call and return the same view, this
     * one without widening to Object.
     */
    public final BaseValidationContract.View requestMaskDrawable() {
        RGB4_YVU420SPof = (RGB4_YVU420SProviderState + 119) % 128;
        BaseValidationContract.View provideBaseValidationView = provideBaseValidationView(this.module);
        int i = RGB4_YVU420SProviderState + 107;
        RGB4_YVU420SPof = i % 128;
        if (i % 2 == 0) {
            int i2 = 82 / 0;
        }
        return provideBaseValidationView;
    }
}
