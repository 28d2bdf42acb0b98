/*
 * Supplies the selfie view held by a SelfiePresenterModule. get delegates to getSelfieView, which
 * calls the static provideSelfieView with the stored module. That method asks the module for its
 * view and returns it after passing it through e_2.e.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import ta0.c_2;
import ta0.e_2;

public final class SelfiePresenterModule_ProvideSelfieViewFactory implements c_2 {
  private static int guardValue = 1;

  private static int guardTotal ;

  /**
   * This is the only state the factory keeps. Every request goes back to this module, and the
   * factory caches nothing itself.
   */
  private final SelfiePresenterModule module;

  public SelfiePresenterModule_ProvideSelfieViewFactory(SelfiePresenterModule module) {
    this.module = module;
  }

  public static SelfiePresenterModule_ProvideSelfieViewFactory create(SelfiePresenterModule module) {
    SelfiePresenterModule_ProvideSelfieViewFactory selfiePresenterModule_ProvideSelfieViewFactory = new SelfiePresenterModule_ProvideSelfieViewFactory(module);
    int i = guardTotal + 125;
    guardValue = i % 128;
    if (i % 2 == 0) {
      int i2 = 56 / 0;
    }
    return selfiePresenterModule_ProvideSelfieViewFactory;
  }

  public static SelfieContract.View provideSelfieView(SelfiePresenterModule module) {
    guardTotal = (guardValue + 117) % 128;
    // The module is asked again on each call, so whether the same view comes back is decided by
    // the module's provideSelfieView.
    SelfieContract.View view = e_2.e(module.provideSelfieView());
    int i = guardValue + 43;
    guardTotal = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return view;
  }

  @Override
  public Object get() {
    int i = guardTotal + 45;
    guardValue = i % 128;
    if (i % 2 == 0) {
      getSelfieView();
      throw null;
    }
    return getSelfieView();
  }

  public SelfieContract.View getSelfieView() {
    int i = guardTotal + 73;
    guardValue = i % 128;
    if (i % 2 == 0) {
      provideSelfieView(this.module);
      throw null;
    }
    return provideSelfieView(this.module);
  }
}
