/*
 * Dagger module that holds the view passed to its constructor and returns that same instance
 * whenever the graph needs a UserConsentContract.View, so the presenter is tied to an existing
 * screen.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.Provides;

@dagger.Module
public class UserConsentPresenterModule {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    private final UserConsentContract.View mView;

    public UserConsentPresenterModule(UserConsentContract.View mView) {
        this.mView = mView;
    }

    @Provides
    public UserConsentContract.View provideUserConsentView() {
        int next = currentSlot+83;
        nextSlot = next%128;
        if ((next%2!=0)) {
            throw null;
        }
        return mView;
    }
}
