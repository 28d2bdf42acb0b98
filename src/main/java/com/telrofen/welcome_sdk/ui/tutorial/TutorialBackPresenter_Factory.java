/*
 * Creates TutorialBackPresenter objects, each built from an IncodeWelcomeRepository and a
 * TutorialContract.View drawn from the two providers given at construction. get hands off to
 * getPresenter, which fetches one value from each provider and gives them to the static
 * newInstance, the only caller of the presenter's constructor here. The view type is the shared
 * TutorialContract.View, so the same provider type serves both this factory and
 * TutorialFrontPresenter_Factory.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class TutorialBackPresenter_Factory implements c_2 {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  /**
   * Typed as the shared TutorialContract.View rather than a back-specific view.
   */
  private final Provider<TutorialContract.View> viewProvider;

  public TutorialBackPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<TutorialContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public static TutorialBackPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<TutorialContract.View> viewProvider) {
    TutorialBackPresenter_Factory factory = new TutorialBackPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    // On a first call, with nextState at its initial 1, lastState becomes (1 + 71) % 128 = 72.
    lastState = (nextState + 71) % 128;
    return factory;
  }

  public static TutorialBackPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository,
      TutorialContract.View view) {
    TutorialBackPresenter result = new TutorialBackPresenter(mIncodeWelcomeRepository, view);
    nextState = (lastState + 37) % 128;
    return result;
  }

  @Override
  public Object get() {
    nextState = (lastState + 17) % 128;
    TutorialBackPresenter presenter = getPresenter();
    int i = lastState + 51;
    nextState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public TutorialBackPresenter getPresenter() {
    int i = nextState + 107;
    lastState = i % 128;
    if (i % 2 != 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    // The repository is fetched before the view, because Java evaluates arguments left to right.
    TutorialBackPresenter newInstance = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
    int i2 = nextState + 33;
    lastState = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 86 / 0;
    }
    return newInstance;
  }
}
