/*
 * Builds IdInfoPresenter objects from a view provider and a repository provider. get() hands off
 * to createPresenter, which fetches one value from each provider and passes them to newInstance,
 * which calls the presenter constructor. No instance is kept, so each successful get() yields a
 * new presenter. Here the view comes first and the repository second in the constructor, create
 * and newInstance, which is the reverse of the government validation factory.
 */
package com.telrofen.welcome_sdk.ui.id_info;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.AirlineLoyaltyViewModel;

public final class IdInfoPresenter_Factory implements AirlineLoyaltyViewModel {
    private static int sequenceA;
    private static int sequenceB = 1;
    private final Provider<IncodeWelcomeRepository> repositoryProvider;
    private final Provider<IdInfoContract.View> viewProvider;

    /**
     * The order is view provider, then repository provider; the differing generic types make a
     * swapped call fail to compile instead of miswiring silently.
     */
    public IdInfoPresenter_Factory(Provider<IdInfoContract.View> provider, Provider<IncodeWelcomeRepository> provider2) {
        this.viewProvider = provider;
        this.repositoryProvider = provider2;
    }

    public static IdInfoPresenter_Factory create(Provider<IdInfoContract.View> provider, Provider<IncodeWelcomeRepository> provider2) {
        sequenceA = (sequenceB + 93) % 128;
        return new IdInfoPresenter_Factory(provider, provider2);
    }

    /**
     * Static wrapper that lets graph code construct the presenter directly from resolved values,
     * with the view passed before the repository.
     */
    public static IdInfoPresenter newInstance(IdInfoContract.View view, IncodeWelcomeRepository incodeWelcomeRepository) {
        int i = sequenceB + 39;
        sequenceA = i % 128;
        if (i % 2 == 0) {
            return new IdInfoPresenter(view, incodeWelcomeRepository);
        }
        IdInfoPresenter idInfoPresenter = new IdInfoPresenter(view, incodeWelcomeRepository);
        throw null;
    }

    @Override // ta0.AirlineLoyaltyViewModel
    public final Object get() {
        int i = sequenceA + 43;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            createPresenter();
            throw null;
        }
        IdInfoPresenter createPresenter = createPresenter();
        int i2 = sequenceB + 45;
        sequenceA = i2 % 128;
        if (i2 % 2 == 0) {
            return createPresenter;
        }
        int i3 = 58 / 0;
        return createPresenter;
    }

    public final IdInfoPresenter createPresenter() {
        int i = sequenceB + 61;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            newInstance(this.viewProvider.get(), this.repositoryProvider.get());
            throw null;
        }
        // The view provider is queried before the repository provider, because the arguments are
        // evaluated from left to right.
        IdInfoPresenter newInstance = newInstance(this.viewProvider.get(), this.repositoryProvider.get());
        sequenceB = (sequenceA + 1) % 128;
        return newInstance;
    }
}
