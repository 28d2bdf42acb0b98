/*
 * Builds MachineLearningConsentPresenter objects from two providers, one for
 * IncodeWelcomeRepository and one for the consent view. get() calls createPresenter, which takes a
 * repository and a view from the providers on each call. It passes them to newInstance, the only
 * place in this class where the presenter constructor runs. create and the constructor only store
 * the providers. Static slot and sequence counters, stepped modulo 128, are shared by all
 * instances.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class MachineLearningConsentPresenter_Factory implements c_2 {

    // State counters stepped on each call
    private static int slot = 1;
    private static int sequence;
    /**
     * Supplies the repository handed to each new presenter.
     */
    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;
    /**
     * Supplies the view handed to each new presenter.
     */
    private final Provider<MachineLearningConsentContract.View> viewProvider;

    public MachineLearningConsentPresenter_Factory(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<MachineLearningConsentContract.View> viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static MachineLearningConsentPresenter_Factory create(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<MachineLearningConsentContract.View> viewProvider) {
        MachineLearningConsentPresenter_Factory machineLearningConsentPresenter_Factory = new MachineLearningConsentPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
        // slot starts at 1, so i here is 112 and sequence becomes 112.
        int i = slot + 111;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return machineLearningConsentPresenter_Factory;
    }

    /**
     * Static, so a presenter can be built from a repository and view already at hand without a
     * factory instance.
     */
    public static MachineLearningConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, MachineLearningConsentContract.View view) {
        MachineLearningConsentPresenter machineLearningConsentPresenter = new MachineLearningConsentPresenter(incodeWelcomeRepository, view);
        int i = sequence + 17;
        slot = i % 128;
        if (i % 2 == 0) {
            int i2 = 47 / 0;
        }
        return machineLearningConsentPresenter;
    }

    @Override
    public final Object get() {
        // Both counters are static, so calls from any factory instance move the same values.
        int i = slot + 75;
        sequence = i % 128;
        MachineLearningConsentPresenter createPresenter;
        if (i % 2 != 0) {
            createPresenter = createPresenter();
            int i1 = 18 / 0;
        } else {
            createPresenter = createPresenter();
        }
        int i1 = slot + 39;
        sequence = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 18 / 0;
        }
        return createPresenter;
    }

    public final MachineLearningConsentPresenter createPresenter() {
        MachineLearningConsentPresenter machineLearningConsentPresenter;
        int i = slot + 53;
        sequence = i % 128;
        if (i % 2 != 0) {
            machineLearningConsentPresenter = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
            int i2 = 62 / 0;
        } else {
            // Java evaluates arguments left to right, so the repository provider is queried before
            // the view provider.
            machineLearningConsentPresenter = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
        }
        return machineLearningConsentPresenter;
    }
}
