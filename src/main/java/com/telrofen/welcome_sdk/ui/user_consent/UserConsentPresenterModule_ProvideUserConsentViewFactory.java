/*
 * Supplies the consent view to the dependency graph from a UserConsentPresenterModule. get calls
 * getView, which calls the static provideUserConsentView. That method asks the module for its view
 * and passes the result through e_2.e before returning it. create only stores the module, so the
 * module is first used when get is called.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import ta0.c_2;
import ta0.e_2;

public final class UserConsentPresenterModule_ProvideUserConsentViewFactory implements c_2 {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    private final UserConsentPresenterModule module;

    public UserConsentPresenterModule_ProvideUserConsentViewFactory(
            UserConsentPresenterModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        nextSlot = (currentSlot+19)%128;
        UserConsentContract.View provideUserConsentView = getView();
        nextSlot = (currentSlot+115)%128;
        return provideUserConsentView;
    }

    public final UserConsentContract.View getView() {
        int i = nextSlot+49;
        currentSlot = i%128;
        if (i%2==0) {
            provideUserConsentView(module);
            throw null;
        }
        return provideUserConsentView(module);
    }

    public static UserConsentPresenterModule_ProvideUserConsentViewFactory create(
            UserConsentPresenterModule module) {
        UserConsentPresenterModule_ProvideUserConsentViewFactory result =
                new UserConsentPresenterModule_ProvideUserConsentViewFactory(module);
        int i = nextSlot+35;
        currentSlot = i%128;
        if (i%2==0) {
            throw null;
        }
        return result;
    }

    /**
     * Static, so a module's view can be obtained without building a factory; a null instance fails
     * with NullPointerException at the module call.
     */
    public static UserConsentContract.View provideUserConsentView(UserConsentPresenterModule instance) {
        int i2 = nextSlot+21;
        currentSlot = i2%128;
        boolean z = i2%2==0;
        UserConsentContract.View proxyProvideUserConsentView = e_2.e(instance.provideUserConsentView());
        if (z) {
            throw null;
        }
        nextSlot = (currentSlot+35)%128;
        return proxyProvideUserConsentView;
    }
}
