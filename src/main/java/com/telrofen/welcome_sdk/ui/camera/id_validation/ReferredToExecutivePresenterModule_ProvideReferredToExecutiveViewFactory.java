/*
 * Provides the ReferredToExecutiveContract.View by delegating to
 * ReferredToExecutivePresenterModule. get calls createView, which calls
 * provideReferredToExecutiveView; that asks the module for its view and returns it after passing
 * it through e_2.e. The module reference is fixed at construction. The static apiState and
 * checkState counters are shared across all instances, and every update reduces them modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import ta0.c_2;
import ta0.e_2;

public final class ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory implements c_2 {
  // Counters that drive the parity-based branches below.
  private static int apiState;
  private static int checkState = 1;
  /**
   * The module is asked again on every createView call, so it decides whether views are reused.
   */
  private final ReferredToExecutivePresenterModule module;

  public ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(ReferredToExecutivePresenterModule module) {
    this.module = module;
  }

  public static ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory create(ReferredToExecutivePresenterModule module) {
    ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory referredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory = new ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory(module);
    // From the initial apiState of 0, i is 123 and checkState becomes 123.
    int i = apiState + 123;
    checkState = i % 128;
    if (i % 2 == 0) {
      int i1 = 47 / 0;
    }
    return referredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory;
  }

  public static ReferredToExecutiveContract.View provideReferredToExecutiveView(ReferredToExecutivePresenterModule instance) {
    checkState = (apiState + 75) % 128;
    // Callers get the value returned by e_2.e rather than the module's result directly.
    ReferredToExecutiveContract.View view = e_2.e(instance.provideReferredToExecutiveView());
    int i = checkState + 73;
    apiState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return view;
  }

  @Override
  public final Object get() {
    int i = checkState + 99;
    apiState = i % 128;
    ReferredToExecutiveContract.View createView;
    if (i % 2 != 0) {
      createView = createView();
      int i1 = 57 / 0;
    } else {
      createView = createView();
    }
    return createView;
  }

  public final ReferredToExecutiveContract.View createView() {
    int i = checkState + 83;
    apiState = i % 128;
    if (i % 2 != 0) {
      provideReferredToExecutiveView(this.module);
      throw null;
    }
    ReferredToExecutiveContract.View view = provideReferredToExecutiveView(this.module);
    // apiState is set from checkState here, not from its own earlier value; for example,
    // checkState 20 gives apiState 115.
    apiState = (checkState + 95) % 128;
    return view;
  }
}
