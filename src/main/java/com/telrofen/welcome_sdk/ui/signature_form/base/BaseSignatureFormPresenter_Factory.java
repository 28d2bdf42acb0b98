/*
 * Builds BaseSignatureFormPresenter objects from two javax.inject Providers, one for the
 * repository and one for the view. get() pulls a value from each provider and hands both to
 * newInstance, which calls the presenter constructor. The static create and newInstance let
 * callers make the factory or a presenter directly.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class BaseSignatureFormPresenter_Factory implements c_2 {
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<BaseSignatureFormContract.View> viewProvider;

  public BaseSignatureFormPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BaseSignatureFormContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public static BaseSignatureFormPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BaseSignatureFormContract.View> viewProvider) {
    return new BaseSignatureFormPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
  }

  public static BaseSignatureFormPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, BaseSignatureFormContract.View view) {
    return new BaseSignatureFormPresenter(incodeWelcomeRepository, view);
  }

  @Override
  public final BaseSignatureFormPresenter get() {
    // The repository provider is queried before the view provider, and both are queried on every
    // call, so each get() returns a newly constructed presenter.
    return newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
  }
}
