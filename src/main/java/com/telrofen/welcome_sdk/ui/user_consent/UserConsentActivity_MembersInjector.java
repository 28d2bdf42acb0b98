/*
 * Injects the consent screen's presenter into a UserConsentActivity. The injector holds a Provider
 * of UserConsentPresenter. Each injectMembers call asks that provider for a presenter and passes
 * it, with the activity, to injectPresenter, which writes it into the activity's presenter field.
 * create only wraps the provider, so nothing is fetched until injection runs.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserConsentActivity_MembersInjector implements MembersInjector {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    /**
     * Read on each injection, not at construction, so the presenter's own dependencies only need
     * to be available once the activity is injected.
     */
    private final Provider<UserConsentPresenter> presenterProvider;

    public UserConsentActivity_MembersInjector(Provider<UserConsentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UserConsentActivity> create(
            Provider<UserConsentPresenter> presenterProvider) {
        MembersInjector<UserConsentActivity> result =
                new UserConsentActivity_MembersInjector(presenterProvider);
        int i = currentSlot+87;
        nextSlot = i%128;
        if (i%2!=0) {
            throw null;
        }
        return result;
    }

    /**
     * Static, so the field can be set without an injector instance; it writes the activity's field
     * directly, which therefore cannot be private.
     */
    public static void injectPresenter(
            UserConsentActivity instance, UserConsentPresenter presenter) {
        int i2 = currentSlot+51;
        nextSlot = i2%128;
        if ((i2%2!=0)) {
            instance.presenter = presenter;
            throw null;
        } else {
            instance.presenter = presenter;
            nextSlot = (currentSlot+65)%128;
        }
    }

    @Override
    public final void injectMembers(Object instance) {
        int i = nextSlot+53;
        currentSlot = i%128;
        int i2 = i%2;
        injectMembers((UserConsentActivity) instance);
        if (i2==0) {
            int i3 = 62/0;
        }
    }

    public final void injectMembers(UserConsentActivity instance) {
        nextSlot = (currentSlot+65)%128;
        injectPresenter(instance, presenterProvider.get());
        int i = nextSlot;
        int i2 = i+75;
        currentSlot = i2%128;
        if (i2%2==0) {
            throw null;
        }
    }
}
