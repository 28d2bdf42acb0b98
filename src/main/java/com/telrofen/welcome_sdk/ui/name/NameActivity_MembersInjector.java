/*
 * Injects a NamePresenter into a NameActivity. injectMembers(Object) casts its argument and
 * forwards to the typed overload. That overload takes a presenter from the stored provider and
 * passes it to injectPresenter, which sets the activity's presenter field. Static counters shared
 * by all instances are stepped modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.ui.name;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NameActivity_MembersInjector implements MembersInjector {

    // State counters stepped on each call
    private static int slot = 1;
    private static int sequence;
    /**
     * Set once in the constructor and queried on every injection.
     */
    private final Provider<NamePresenter> presenterProvider;

    public NameActivity_MembersInjector(Provider<NamePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NameActivity> create(Provider<NamePresenter> provider) {
        NameActivity_MembersInjector nameActivity_MembersInjector = new NameActivity_MembersInjector(provider);
        sequence = (slot + 39) % 128;
        return nameActivity_MembersInjector;
    }

    public static void injectPresenter(NameActivity instance, NamePresenter presenter) {
        // A chained assignment: sequence gets (slot + 85) % 128 and i holds the same value, which
        // then seeds slot. From slot 1 this gives 86, and slot becomes 37.
        int i = sequence = (slot + 85) % 128;
        instance.presenter = presenter;
        slot = (i + 79) % 128;
    }

    @Override
    public final void injectMembers(Object obj) {
        int i = sequence + 13;
        slot = i % 128;
        int i1 = i % 2;
        // The cast fails with ClassCastException for anything that is not a NameActivity.
        injectMembers((NameActivity) obj);
        if (i1 == 0) {
            throw null;
        }
        int i2 = slot + 49;
        sequence = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
    }

    public final void injectMembers(NameActivity instance) {
        sequence = (slot + 59) % 128;
        // The presenter comes from the provider's get() at the moment of injection.
        injectPresenter(instance, this.presenterProvider.get());
        sequence = (slot + 83) % 128;
    }
}
