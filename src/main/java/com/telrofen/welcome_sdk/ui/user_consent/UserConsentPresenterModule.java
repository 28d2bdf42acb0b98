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
        int i2 = currentSlot+83;
        nextSlot = i2%128;
        if ((i2%2!=0)) {
            throw null;
        }
        return mView;
    }
}
