/*
 * Builds UserConsentPresenter objects from a repository provider and a view provider. get
 * delegates to getPresenter, which reads one value from each provider, repository first and view
 * second. It passes both to newInstance, where the constructor is called. create and the
 * constructor only store the providers, so neither provider is read until a presenter is
 * requested.
 */
package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class UserConsentPresenter_Factory implements c_2 {
    private static int currentSlot = 1;
    private static int nextSlot = 0;

    /**
     * Both providers are read on every getPresenter call; whether repeated calls share one
     * repository or view depends on how those providers are scoped.
     */
    private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;
    private final Provider<UserConsentContract.View> viewProvider;

    public UserConsentPresenter_Factory(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                        Provider<UserConsentContract.View> viewProvider) {
        this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public final Object get() {
        int i = nextSlot+121;
        currentSlot = i%128;
        if (i%2==0) {
            getPresenter();
            throw null;
        }
        UserConsentPresenter userConsentPresenter = getPresenter();
        nextSlot = (currentSlot+9)%128;
        return userConsentPresenter;
    }

    public final UserConsentPresenter getPresenter() {
        int i = nextSlot+19;
        currentSlot = i%128;
        if ((i%2==0)) {
            newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
            throw null;
        }
        UserConsentPresenter userConsentPresenter = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
        int i2 = currentSlot;
        int i3 = i2+115;
        nextSlot = i3%128;
        if (i3%2!=0) {
            throw null;
        }
        return userConsentPresenter;
    }

    /**
     * Static entry point used in place of the constructor; it reads neither provider.
     */
    public static UserConsentPresenter_Factory create(Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
                                                      Provider<UserConsentContract.View> viewProvider) {
        UserConsentPresenter_Factory result =
                new UserConsentPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
        currentSlot = (nextSlot+125)%128;
        return result;
    }

    /**
     * Calls the constructor on every invocation, so each get on this factory yields a distinct
     * presenter even when the repository and view are the same objects.
     */
    public static UserConsentPresenter newInstance(
            IncodeWelcomeRepository mIncodeWelcomeRepository, UserConsentContract.View view) {
        UserConsentPresenter result =
                new UserConsentPresenter(
                        mIncodeWelcomeRepository,
                        view);
        int i = nextSlot+85;
        currentSlot = i%128;
        if ((i%2!=0)) {
            return result;
        }
        int i2 = 72/0;
        return result;
    }
}
