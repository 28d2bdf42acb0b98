/*
 * A Dagger module that keeps the View given to its constructor and returns that same instance
 * wherever a BaseSignatureFormContract.View is requested.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.Provides;

@dagger.Module
public class BaseSignatureFormPresenterModule {

    private final BaseSignatureFormContract.View mView;

    public BaseSignatureFormPresenterModule(BaseSignatureFormContract.View view) {
        mView = view;
    }

    @Provides
    public BaseSignatureFormContract.View provideSignatureFormView() {
        return mView;
    }
}
