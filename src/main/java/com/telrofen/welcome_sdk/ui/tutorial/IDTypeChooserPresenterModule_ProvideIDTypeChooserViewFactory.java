/*
 * Supplies the IDTypeChooserContract.View for the ID type chooser by asking an
 * IDTypeChooserPresenterModule for it. get, the c_2 entry point, goes through getView to the
 * static provideIDTypeChooserView. That method calls the module's provideIDTypeChooserView and
 * returns whatever e_2.e gives back for that result. The module is fixed at construction, so every
 * call asks the same module.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import ta0.c_2;
import ta0.e_2;

public final class IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory implements c_2 {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  private final IDTypeChooserPresenterModule module;

  public IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(
      IDTypeChooserPresenterModule module) {
    this.module = module;
  }

  public static IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory create(
      IDTypeChooserPresenterModule module) {
    IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory factory = new IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory(module);
    nextState = (lastState + 69) % 128;
    return factory;
  }

  /**
   * Static, so it can be called with any module instance, not only the one this factory holds.
   */
  public static IDTypeChooserContract.View provideIDTypeChooserView(
      IDTypeChooserPresenterModule instance) {
    lastState = (nextState + 61) % 128;
    IDTypeChooserContract.View view = e_2.e(instance.provideIDTypeChooserView());
    nextState = (lastState + 23) % 128;
    return view;
  }

  @Override
  public Object get() {
    nextState = (lastState + 103) % 128;
    IDTypeChooserContract.View view = getView();
    lastState = (nextState + 51) % 128;
    return view;
  }

  public IDTypeChooserContract.View getView() {
    lastState = (nextState + 103) % 128;
    IDTypeChooserContract.View view = provideIDTypeChooserView(module);
    nextState = (lastState + 121) % 128;
    return view;
  }
}
