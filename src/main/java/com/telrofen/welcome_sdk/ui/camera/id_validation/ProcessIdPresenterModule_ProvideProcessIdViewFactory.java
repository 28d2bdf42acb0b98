/*
 * Supplies the ProcessIdContract.View for the graph by delegating to ProcessIdPresenterModule. get
 * calls createView, which calls provideProcessIdView; that asks the module for its view, passes it
 * through e_2.e and returns the result. The module is held per factory instance, while both
 * counters are static and shared by every factory of this class.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import ta0.c_2;
import ta0.e_2;

public final class ProcessIdPresenterModule_ProvideProcessIdViewFactory implements c_2 {
  // Counters that drive the parity-based branches below.
  private static int cipherState;
  private static int hintState = 1;
  /**
   * The module is asked again on each createView call, so whether the same view comes back depends
   * on the module.
   */
  private final ProcessIdPresenterModule module;

  public ProcessIdPresenterModule_ProvideProcessIdViewFactory(ProcessIdPresenterModule module) {
    this.module = module;
  }

  public static ProcessIdPresenterModule_ProvideProcessIdViewFactory create(ProcessIdPresenterModule module) {
    ProcessIdPresenterModule_ProvideProcessIdViewFactory processIdPresenterModule_ProvideProcessIdViewFactory = new ProcessIdPresenterModule_ProvideProcessIdViewFactory(module);
    hintState = (cipherState + 103) % 128;
    return processIdPresenterModule_ProvideProcessIdViewFactory;
  }

  public static ProcessIdContract.View provideProcessIdView(ProcessIdPresenterModule instance) {
    hintState = (cipherState + 93) % 128;
    // Callers receive the value returned by e_2.e, not the module's result directly.
    ProcessIdContract.View view = e_2.e(instance.provideProcessIdView());
    hintState = (cipherState + 103) % 128;
    return view;
  }

  @Override
  public final Object get() {
    int i = hintState + 1;
    cipherState = i % 128;
    ProcessIdContract.View view;
    if (i % 2 != 0) {
      view = createView();
      int i1 = 5 / 0;
    } else {
      view = createView();
    }
    int i2 = cipherState + 107;
    hintState = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return view;
  }

  public final ProcessIdContract.View createView() {
    int i = cipherState + 3;
    hintState = i % 128;
    if (i % 2 == 0) {
      provideProcessIdView(this.module);
      throw null;
    }
    return provideProcessIdView(this.module);
  }
}
