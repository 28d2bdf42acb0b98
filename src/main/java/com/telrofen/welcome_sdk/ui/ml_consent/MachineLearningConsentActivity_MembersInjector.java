/*
 * Injects a presenter into a MachineLearningConsentActivity through dagger's MembersInjector
 * contract. create wraps a presenter provider, and injectMembers(Object) casts its argument and
 * forwards to the typed overload. That overload asks the provider for a presenter and hands it to
 * injectPresenter, which assigns the activity's presenter field. Two static counters are stepped
 * modulo 128 along the way and are shared by every instance of the class.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineLearningConsentActivity_MembersInjector implements MembersInjector {

    // State counters stepped on each call
    private static int slot = 1;
    /**
     * Static, so one value is shared by every injector instance; each update keeps it within 0 to
     * 127.
     */
    private static int sequence;
    /**
     * Holds the source of the presenter for each injection; it is set once in the constructor.
     */
    private final Provider<MachineLearningConsentPresenter> presenterProvider;

    public MachineLearningConsentActivity_MembersInjector(Provider<MachineLearningConsentPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MachineLearningConsentActivity> create(Provider<MachineLearningConsentPresenter> provider) {
        MachineLearningConsentActivity_MembersInjector machineLearningConsentActivityMembersInjector = new MachineLearningConsentActivity_MembersInjector(provider);
        // slot starts at 1, so i here is 100 and sequence becomes 100.
        int i = slot + 99;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i1 = 34 / 0;
        }
        return machineLearningConsentActivityMembersInjector;
    }

    /**
     * Writes the presenter straight into the activity's field, so that field must be reachable
     * from this package.
     */
    public static void injectPresenter(MachineLearningConsentActivity instance, MachineLearningConsentPresenter presenter) {
        int i = sequence + 25;
        int i1 = i % 128;
        slot = i1;
        if (i % 2 == 0) {
            instance.presenter = presenter;
            throw null;
        }
        instance.presenter = presenter;
        i1 += 115;
        sequence = i1 % 128;
    }

    @Override
    public final void injectMembers(Object obj) {
        sequence = (slot + 33) % 128;
        // The cast raises ClassCastException if obj is not a MachineLearningConsentActivity.
        injectMembers((MachineLearningConsentActivity) obj);
        int i = slot + 17;
        sequence = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final void injectMembers(MachineLearningConsentActivity instance) {
        int i = sequence + 85;
        slot = i % 128;
        if (i % 2 == 0) {
            injectPresenter(instance, this.presenterProvider.get());
            throw null;
        }
        // Each injection asks the provider for a presenter through get().
        injectPresenter(instance, this.presenterProvider.get());
        int i1 = sequence + 83;
        slot = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }
}
