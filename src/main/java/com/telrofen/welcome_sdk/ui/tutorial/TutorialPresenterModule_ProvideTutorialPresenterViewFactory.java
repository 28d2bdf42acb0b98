/*
 * Supplies the tutorial screen's view object to a dependency-injection graph. The factory wraps a
 * TutorialPresenterModule and, on each request, asks that module for its view and passes the
 * result through e_2.e before handing it back. The static create and provideTutorialPresenterView
 * methods let callers build the factory or get the view without keeping an instance.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import ta0.c_2;
import ta0.e_2;

public final class TutorialPresenterModule_ProvideTutorialPresenterViewFactory implements c_2 {
    // Opaque counters that do not affect the results.
    private static int branchState = 1;
    private static int branchCounter = 0;
    /**
     * The module whose provideTutorialPresenterView method is the sole source of each view this
     * factory returns.
     */
    private final TutorialPresenterModule module;

    public TutorialPresenterModule_ProvideTutorialPresenterViewFactory(TutorialPresenterModule module) {
        this.module = module;
    }

    public static TutorialPresenterModule_ProvideTutorialPresenterViewFactory create(TutorialPresenterModule module) {
        TutorialPresenterModule_ProvideTutorialPresenterViewFactory factory = new TutorialPresenterModule_ProvideTutorialPresenterViewFactory(module);
        branchState = (branchCounter + 57) % 128;
        return factory;
    }

    public static TutorialContract.View provideTutorialPresenterView(TutorialPresenterModule module) {
        branchState = (branchCounter + 91) % 128;
        // The module's value goes through e_2.e before it is returned, and nothing else in this
        // method changes it.
        TutorialContract.View provideTutorialPresenterView = e_2.e(module.provideTutorialPresenterView());
        branchState = (branchCounter + 27) % 128;
        return provideTutorialPresenterView;
    }

    @Override
    public final Object get() {
        int i = branchCounter + 71;
        branchState = i % 128;
        if (i % 2 == 0) {
            getView();
            throw null;
        }
        // get is the untyped entry point of c_2 and hands the work to getView, so both give back
        // the same kind of object.
        return getView();
    }

    public final TutorialContract.View getView() {
        branchState = (branchCounter + 97) % 128;
        // Calls the static helper so that the instance path and the static path share one lookup.
        TutorialContract.View provideTutorialPresenterView = provideTutorialPresenterView(this.module);
        int i = branchState + 77;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return provideTutorialPresenterView;
    }
}
