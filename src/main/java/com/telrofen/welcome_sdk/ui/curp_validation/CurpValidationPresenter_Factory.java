/*
 * Factory that builds a CurpValidationPresenter around a view obtained from an injected Provider.
 * get delegates to getPresenter, which pulls a view from viewProvider and hands it to the static
 * newInstance, where the presenter is constructed. Since the view is fetched inside getPresenter,
 * every get call asks the provider again and yields a new presenter.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import javax.inject.Provider;

import di.Factory;

public final class CurpValidationPresenter_Factory implements Factory {
    private static int firstCounter = 1;
    /**
     * The factory holds the provider rather than a view, so no view is requested until a presenter
     * is built.
     */
    private final Provider<CurpValidationContract.View> viewProvider;
    private static int secondCounter = 0;

    public CurpValidationPresenter_Factory(Provider<CurpValidationContract.View> viewProvider2) {
        this.viewProvider = viewProvider2;
    }

    @Override
    public final Object get() {
        int i = secondCounter + 111;
        firstCounter = i % 128;
        if (i % 2 == 0) {
            getPresenter();
            throw null;
        }
        return getPresenter();
    }

    public final CurpValidationPresenter getPresenter() {
        int i = firstCounter + 45;
        secondCounter = i % 128;
        if (i % 2 != 0) {
            newInstance(this.viewProvider.get());
            throw null;
        }
        // The provider is queried at this point, once per successful getPresenter call.
        CurpValidationPresenter curpValidationPresenter = newInstance(this.viewProvider.get());
        int i2 = firstCounter + 61;
        secondCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return curpValidationPresenter;
    }

    public static CurpValidationPresenter_Factory create(Provider<CurpValidationContract.View> viewProvider2) {
        CurpValidationPresenter_Factory curpValidationPresenter_Factory = new CurpValidationPresenter_Factory(viewProvider2);
        int i2 = firstCounter + 19;
        secondCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return curpValidationPresenter_Factory;
    }

    /**
     * Takes the view directly, so a presenter can be built from a view obtained elsewhere; each
     * call constructs a fresh presenter.
     */
    public static CurpValidationPresenter newInstance(CurpValidationContract.View view) {
        CurpValidationPresenter curpValidationPresenter = new CurpValidationPresenter(view);
        int i = firstCounter + 47;
        secondCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return curpValidationPresenter;
    }
}
