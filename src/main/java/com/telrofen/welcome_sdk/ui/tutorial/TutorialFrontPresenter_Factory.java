/*
 * Produces TutorialFrontPresenter objects from an IncodeWelcomeRepository provider and a
 * TutorialContract.View provider. get calls getPresenter, which obtains one repository and one
 * view and passes them to the static newInstance, where the presenter is constructed. nextState is
 * declared before lastState here, but as in the other classes both are static and shared by every
 * factory instance, starting at 1 and 0.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class TutorialFrontPresenter_Factory implements c_2 {
  // Opaque state counters used only to steer control flow.
  private static int nextState = 1;
  private static int lastState;
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<TutorialContract.View> viewProvider;

  public TutorialFrontPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<TutorialContract.View> viewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public static TutorialFrontPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<TutorialContract.View> viewProvider) {
    TutorialFrontPresenter_Factory factory = new TutorialFrontPresenter_Factory(mIncodeWelcomeRepositoryProvider, viewProvider);
    // With nextState at its initial 1, i is 32, so lastState becomes 32; 32 is even, so the
    // factory is returned.
    int i = nextState + 31;
    lastState = i % 128;
    if (i % 2 == 0) {
      return factory;
    }
    throw null;
  }

  public static TutorialFrontPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository,
      TutorialContract.View view) {
    TutorialFrontPresenter tutorialFrontPresenter = new TutorialFrontPresenter(mIncodeWelcomeRepository, view);
    int i = lastState + 125;
    nextState = i % 128;
    if (i % 2 == 0) {
      int i2 = 57 / 0;
    }
    return tutorialFrontPresenter;
  }

  @Override
  public Object get() {
    nextState = (lastState + 63) % 128;
    TutorialFrontPresenter presenter = getPresenter();
    int i = lastState + 99;
    nextState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return presenter;
  }

  public TutorialFrontPresenter getPresenter() {
    int i = nextState + 39;
    lastState = i % 128;
    // Both providers are asked on every call, repository first, and the result comes straight from
    // newInstance.
    TutorialFrontPresenter newInstance = newInstance(mIncodeWelcomeRepositoryProvider.get(), viewProvider.get());
    int i2 = nextState + 121;
    lastState = i2 % 128;
    if (i2 % 2 == 0) {
      return newInstance;
    }
    throw null;
  }
}
