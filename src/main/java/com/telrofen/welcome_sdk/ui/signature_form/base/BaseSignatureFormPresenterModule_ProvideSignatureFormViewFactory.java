/*
 * Supplies the signature-form view held by a BaseSignatureFormPresenterModule. get() delegates to
 * the static provideSignatureFormView, which asks the module for its view and passes the result
 * through e_2.e before returning it.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base;

import ta0.c_2;
import ta0.e_2;

public final class BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory implements c_2 {
  /**
   * Fixed at construction, so each get() call asks this same module for its view anew.
   */
  private final BaseSignatureFormPresenterModule module;

  public BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory(BaseSignatureFormPresenterModule module) {
    this.module = module;
  }

  public static BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory create(
      BaseSignatureFormPresenterModule module) {
    return new BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory(module);
  }

  public static BaseSignatureFormContract.View provideSignatureFormView(
      BaseSignatureFormPresenterModule instance) {
    return e_2.e(instance.provideSignatureFormView());
  }

  @Override
  public final BaseSignatureFormContract.View get() {
    return provideSignatureFormView(module);
  }
}
