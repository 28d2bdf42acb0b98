/*
 * Produces NameContract.View values from a NamePresenterModule. get() calls createView, which
 * passes the stored module to the static provideNameView. That method asks the module for its view
 * and returns it after running it through e_2.e. Counters stepped modulo 128 are static and shared
 * across instances.
 */
package com.telrofen.welcome_sdk.ui.name;

import ta0.c_2;
import ta0.e_2;

public final class NamePresenterModule_ProvideNameViewFactory implements c_2 {

    // State counters stepped on each call
    private static int sequence = 1;
    private static int slot;
    /**
     * The source of every view this factory hands out; it is fixed at construction.
     */
    private final NamePresenterModule module;

    public NamePresenterModule_ProvideNameViewFactory(NamePresenterModule module) {
        this.module = module;
    }

    public static NamePresenterModule_ProvideNameViewFactory create(NamePresenterModule module) {
        NamePresenterModule_ProvideNameViewFactory namePresenterModule_ProvideNameViewFactory = new NamePresenterModule_ProvideNameViewFactory(module);
        // slot starts at 0, so this leaves sequence at 59.
        sequence = (slot + 59) % 128;
        return namePresenterModule_ProvideNameViewFactory;
    }

    public static NameContract.View provideNameView(NamePresenterModule instance) {
        int i = sequence + 119;
        slot = i % 128;
        int i1 = i % 2;
        // Callers receive whatever e_2.e returns for the module's view.
        NameContract.View view = e_2.e(instance.provideNameView());
        if (i1 != 0) {
            throw null;
        }
        return view;
    }

    @Override
    public final Object get() {
        int i = slot + 3;
        sequence = i % 128;
        if (i % 2 == 0) {
            createView();
            throw null;
        }
        // The view is taken from createView and returned as Object to match get's declared type.
        NameContract.View createView = createView();
        int i1 = slot + 83;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return createView;
    }

    public final NameContract.View createView() {
        int i = slot + 93;
        sequence = i % 128;
        if (i % 2 == 0) {
            provideNameView(this.module);
            throw null;
        }
        // The same stored module is passed on every call.
        NameContract.View provideNameView = provideNameView(this.module);
        sequence = (slot + 67) % 128;
        return provideNameView;
    }
}
