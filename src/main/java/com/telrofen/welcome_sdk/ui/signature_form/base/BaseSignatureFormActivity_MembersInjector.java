/*
 * Fills in a BaseSignatureFormActivity's presenter through Dagger. injectMembers fetches a
 * BaseSignatureFormPresenter from the stored provider and passes it to the static helper, which
 * assigns it to the activity's dispatchDisplayHint field.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSignatureFormActivity_MembersInjector implements MembersInjector<BaseSignatureFormActivity> {
    private final Provider<BaseSignatureFormPresenter> mBaseSignatureFormPresenterProvider;

    public BaseSignatureFormActivity_MembersInjector(Provider<BaseSignatureFormPresenter> mBaseSignatureFormPresenterProvider) {
        this.mBaseSignatureFormPresenterProvider = mBaseSignatureFormPresenterProvider;
    }

    public static MembersInjector<BaseSignatureFormActivity> create(Provider<BaseSignatureFormPresenter> mBaseSignatureFormPresenterProvider) {
        return new BaseSignatureFormActivity_MembersInjector(mBaseSignatureFormPresenterProvider);
    }

    @Override
    public final void injectMembers(BaseSignatureFormActivity instance) {
        // get() is called again on every injectMembers call, so each activity gets whatever the
        // provider yields at that moment.
        injectMBaseSignatureFormPresenter(instance, mBaseSignatureFormPresenterProvider.get());
    }

    public static void injectMBaseSignatureFormPresenter(BaseSignatureFormActivity instance, BaseSignatureFormPresenter mBaseSignatureFormPresenter) {
        // Writes the field directly, so the field must be reachable from this package.
        instance.dispatchDisplayHint = mBaseSignatureFormPresenter;
    }
}
