/*
 * Supplies an already-created GovernmentValidationActivity with its presenter by taking one
 * instance from a stored presenter provider and writing it into the activity's presenter field.
 * The framework calls the untyped injectMembers, which casts its argument and forwards to the
 * typed overload. That overload does the actual field write through the static injectMPresenter.
 * Two static int fields are shared by every instance of this class and are rewritten on each call.
 */
package com.telrofen.welcome_sdk.ui.government_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GovernmentValidationActivity_MembersInjector implements MembersInjector {
    private static int sequenceA = 1;
    private static int sequenceB;
    /**
     * Kept as a provider rather than a presenter, so get() runs once per injection and each
     * injected activity receives whatever that call returns.
     */
    private final Provider<GovernmentValidationPresenter> mPresenterProvider;

    public GovernmentValidationActivity_MembersInjector(Provider<GovernmentValidationPresenter> provider) {
        this.mPresenterProvider = provider;
    }

    public static MembersInjector<GovernmentValidationActivity> create(Provider<GovernmentValidationPresenter> provider) {
        int i = sequenceA + 63;
        sequenceB = i % 128;
        if (i % 2 == 0) {
            return new GovernmentValidationActivity_MembersInjector(provider);
        }
        throw null;
    }

    /**
     * Static so the field can be set without an injector instance; it assigns the activity's
     * presenter field directly, so that field must stay accessible from this package.
     */
    public static void injectMPresenter(GovernmentValidationActivity governmentValidationActivity, GovernmentValidationPresenter governmentValidationPresenter) {
        int i = sequenceA;
        sequenceB = (i + 123) % 128;
        governmentValidationActivity.presenter = governmentValidationPresenter;
        int i2 = i + 89;
        sequenceB = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    @Override // dagger.MembersInjector
    public final void injectMembers(Object o) {
        sequenceA = (sequenceB + 101) % 128;
        injectMembers((GovernmentValidationActivity) o);
        int i = sequenceA + 15;
        sequenceB = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    public final void injectMembers(GovernmentValidationActivity governmentValidationActivity) {
        int i = sequenceB + 23;
        sequenceA = i % 128;
        if (i % 2 == 0) {
            injectMPresenter(governmentValidationActivity, this.mPresenterProvider.get());
            throw null;
        } else {
            injectMPresenter(governmentValidationActivity, this.mPresenterProvider.get());
        }
        sequenceA = (sequenceB + 15) % 128;
    }
}
