/*
 * Builds IDTypeChooserPresenter objects from two providers, one for the IncodeWelcomeRepository
 * and one for the chooser's view. get delegates to getPresenter, which asks each provider for a
 * value and passes both to newInstance, the one place here that calls the presenter's constructor.
 * newInstance is static, so a caller that already holds a repository and a view can build a
 * presenter without a factory.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class IDTypeChooserPresenter_Factory implements c_2 {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  /**
   * nextState is never assigned in this class, so it stays 1 for every call.
   */
  private static int nextState = 1;
  /**
   * get is called on this provider once for each presenter built.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<IDTypeChooserContract.View> viewProvider;

  public IDTypeChooserPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<IDTypeChooserContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public static IDTypeChooserPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<IDTypeChooserContract.View> viewProvider) {
    IDTypeChooserPresenter_Factory factory = new IDTypeChooserPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    // Since nextState is always 1 here, lastState becomes (1 + 81) % 128 = 82.
    lastState = (nextState + 81) % 128;
    return factory;
  }

  public static IDTypeChooserPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository,
      IDTypeChooserContract.View view) {
    IDTypeChooserPresenter result = new IDTypeChooserPresenter(mIncodeWelcomeRepository, view);
    lastState = (nextState + 97) % 128;
    return result;
  }

  @Override
  public Object get() {
    lastState = (nextState + 39) % 128;
    IDTypeChooserPresenter presenter = getPresenter();
    int i = nextState + 73;
    lastState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return presenter;
  }

  public IDTypeChooserPresenter getPresenter() {
    int i = nextState + 27;
    lastState = i % 128;
    if (i % 2 != 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // Java evaluates arguments left to right, so the repository provider is asked before the view
    // provider; keep that order if either provider has side effects.
    IDTypeChooserPresenter newInstance = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
    int i2 = nextState + 49;
    lastState = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 35 / 0;
    }
    return newInstance;
  }
}
