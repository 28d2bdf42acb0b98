/*
 * Builds GovernmentValidationPresenter objects from two providers, one for the repository and one
 * for the view. get() hands off to createPresenter, which takes one value from each provider and
 * passes both to newInstance, which calls the presenter constructor. Nothing is cached, so each
 * successful get() produces a new presenter built from freshly fetched dependencies. The static
 * counters are shared by every instance of this factory.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.AirlineLoyaltyViewModel;

public final class GovernmentValidationPresenter_Factory implements AirlineLoyaltyViewModel {
    private static int sequenceA = 1;
    private static int sequenceB;
    /**
     * Stored as providers rather than values, so the dependencies are resolved only when a
     * presenter is actually built, and again for each build.
     */
    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;
    private final Provider<GovernmentValidationContract.View> viewProvider;

    public GovernmentValidationPresenter_Factory(Provider<IncodeWelcomeRepository> provider, Provider<GovernmentValidationContract.View> provider2) {
        this.incodeWelcomeRepositoryProvider = provider;
        this.viewProvider = provider2;
    }

    public static GovernmentValidationPresenter_Factory create(Provider<IncodeWelcomeRepository> provider, Provider<GovernmentValidationContract.View> provider2) {
        int i = sequenceB + 75;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            return new GovernmentValidationPresenter_Factory(provider, provider2);
        }
        throw null;
    }

    /**
     * Static wrapper around the constructor; the argument order is repository first, then view,
     * the same as the constructor and as create.
     */
    public static GovernmentValidationPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, GovernmentValidationContract.View view) {
        GovernmentValidationPresenter governmentValidationPresenter = new GovernmentValidationPresenter(incodeWelcomeRepository, view);
        sequenceB = (sequenceA + 105) % 128;
        return governmentValidationPresenter;
    }

    @Override // ta0.AirlineLoyaltyViewModel
    public final Object get() {
        int i = sequenceA + 9;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            createPresenter();
            throw null;
        }
        return createPresenter();
    }

    public final GovernmentValidationPresenter createPresenter() {
        sequenceB = (sequenceA + 15) % 128;
        // The repository provider is queried before the view provider, because Java evaluates
        // arguments from left to right.
        GovernmentValidationPresenter createPresenter = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
        int i = sequenceA + 119;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return createPresenter;
    }
}
