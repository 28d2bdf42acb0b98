/*
 * Creates NamePresenter objects. get() delegates to createPresenter, which takes one repository
 * and one view from the stored providers and hands them to newInstance, where the constructor
 * runs. create and the constructor only store the two providers. Static sequence and slot
 * counters, stepped modulo 128, are shared by every instance.
 */
package com.telrofen.welcome_sdk.ui.name;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class NamePresenter_Factory implements c_2 {

    // State counters stepped on each call
    private static int sequence = 1;
    private static int slot;
    /**
     * Queried once for each created presenter, to supply its IncodeWelcomeRepository.
     */
    private final Provider<IncodeWelcomeRepository> repositoryProvider;
    /**
     * Queried once for each created presenter, to supply its view.
     */
    private final Provider<NameContract.View> viewProvider;

    public NamePresenter_Factory(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<NameContract.View> viewProvider) {
        this.repositoryProvider = repositoryProvider;
        this.viewProvider = viewProvider;
    }

    public static NamePresenter_Factory create(Provider<IncodeWelcomeRepository> repositoryProvider, Provider<NameContract.View> viewProvider) {
        NamePresenter_Factory namePresenter_Factory = new NamePresenter_Factory(repositoryProvider, viewProvider);
        // sequence starts at 1, so i is 2 and slot becomes 2.
        int i = sequence + 1;
        slot = i % 128;
        if (i % 2 != 0) {
            int i2 = 42 / 0;
        }
        return namePresenter_Factory;
    }

    /**
     * Static, so a presenter can be built without a factory instance when the repository and view
     * are already at hand.
     */
    public static NamePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, NameContract.View view) {
        NamePresenter namePresenter = new NamePresenter(incodeWelcomeRepository, view);
        int i = slot + 99;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return namePresenter;
    }

    @Override
    public final Object get() {
        sequence = (slot + 35) % 128;
        NamePresenter createPresenter = createPresenter();
        int i = slot + 93;
        sequence = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return createPresenter;
    }

    public final NamePresenter createPresenter() {
        int i = slot + 63;
        sequence = i % 128;
        if (i % 2 == 0) {
            newInstance(this.repositoryProvider.get(), this.viewProvider.get());
            throw null;
        }
        // Arguments are evaluated left to right: the repository first, then the view.
        NamePresenter namePresenter = newInstance(this.repositoryProvider.get(), this.viewProvider.get());
        sequence = (slot + 125) % 128;
        return namePresenter;
    }
}
