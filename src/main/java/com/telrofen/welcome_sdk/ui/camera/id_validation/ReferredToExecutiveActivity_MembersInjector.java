/*
 * Sets the presenter field of a ReferredToExecutiveActivity. create wraps a presenter provider,
 * and injectMembers takes one presenter from it and calls injectMPresenter, which assigns it to
 * the activity. The untyped injectMembers overload casts its argument, so an object of any other
 * type fails with a ClassCastException before injection. The static counters start with
 * cipherState at 1 and checkState at 0, are shared by all instances, and stay below 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferredToExecutiveActivity_MembersInjector implements MembersInjector {
  // Counters that drive the parity-based branches below.
  private static int cipherState = 1;
  private static int checkState;
  private final Provider<ReferredToExecutivePresenter> mPresenterProvider;

  public ReferredToExecutiveActivity_MembersInjector(Provider<ReferredToExecutivePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ReferredToExecutiveActivity> create(Provider<ReferredToExecutivePresenter> mPresenterProvider) {
    ReferredToExecutiveActivity_MembersInjector referredToExecutiveActivity_MembersInjector = new ReferredToExecutiveActivity_MembersInjector(mPresenterProvider);
    // From the initial cipherState of 1, checkState becomes 100.
    checkState = (cipherState + 99) % 128;
    return referredToExecutiveActivity_MembersInjector;
  }

  public static void injectMPresenter(ReferredToExecutiveActivity instance, ReferredToExecutivePresenter mPresenter) {
    int i = cipherState + 5;
    int i1 = i % 128;
    checkState = i1;
    if (i % 2 != 0) {
      instance.presenter = mPresenter;
      int i2 = 50 / 0;
    } else {
      instance.presenter = mPresenter;
    }
    // i1 already holds the reduced value of cipherState + 5, so cipherState ends as (checkState +
    // 109) % 128. Starting from cipherState 1, that gives checkState 6 and then cipherState 115.
    i1 += 109;
    cipherState = i1 % 128;
  }

  @Override
  public final void injectMembers(Object o) {
    int i = cipherState + 23;
    checkState = i % 128;
    int i1 = i % 2;
    injectMembers((ReferredToExecutiveActivity) o);
    if (i1 != 0) {
      throw null;
    }
  }

  public final void injectMembers(ReferredToExecutiveActivity instance) {
    checkState = (cipherState + 33) % 128;
    // A presenter is taken from the provider on every call rather than cached in this injector.
    injectMPresenter(instance, this.mPresenterProvider.get());
    int i = checkState + 77;
    cipherState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
}
