/*
 * Fills the presenter field of a CurpValidationActivity from a provider during member injection.
 * The untyped injectMembers casts its argument and forwards to the typed overload, which takes one
 * presenter from the provider and hands it to the static injectPresenter that writes the field.
 * Each method also updates two static counters, keeping them in 0..127 modulo 128.
 */
package com.telrofen.welcome_sdk.ui.curp_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CurpValidationActivity_MembersInjector implements MembersInjector {
  private static int counter = 1;

  private static int lastCounter;
  private final Provider<CurpValidationPresenter> presenterProvider;

  public CurpValidationActivity_MembersInjector(Provider<CurpValidationPresenter> provider) {
    this.presenterProvider = provider;
  }

  public static MembersInjector<CurpValidationActivity> create(Provider<CurpValidationPresenter> provider) {
    CurpValidationActivity_MembersInjector curpValidationActivity_MembersInjector = new CurpValidationActivity_MembersInjector(provider);
    counter = (lastCounter + 123) % 128;
    return curpValidationActivity_MembersInjector;
  }

  @Override 
  public final void injectMembers(Object o) {
    int i = lastCounter + 81;
    counter = i % 128;
    int i1 = i % 2;
    // A non-CurpValidationActivity argument throws ClassCastException here; null passes the cast
    // and fails only when the field is written.
    injectMembers((CurpValidationActivity) o);
    if (i1 == 0) {
      throw null;
    }
  }

  /**
   * Takes one presenter per call, so injecting the same activity twice replaces the field with the
   * provider's second result.
   */
  public final void injectMembers(CurpValidationActivity curpValidationActivity) {
    int i = lastCounter + 83;
    counter = i % 128;
    if (i % 2 == 0) {
      injectPresenter(curpValidationActivity, presenterProvider.get());
      int i2 = 46 / 0;
    } else {
      injectPresenter(curpValidationActivity, presenterProvider.get());
    }
    lastCounter = (counter + 15) % 128;
  }

  /**
   * Assigns the field directly, so presenter must be visible from this package.
   */
  public static void injectPresenter(CurpValidationActivity curpValidationActivity, CurpValidationPresenter curpValidationPresenter) {
    int i = lastCounter = (counter + 55) % 128;
    curpValidationActivity.presenter = curpValidationPresenter;
    int i1 = i + 125;
    counter = i1 % 128;
    if (i1 % 2 == 0) {
      throw null;
    }
  }
}
