/*
 * Assigns a TutorialFrontPresenter to the presenter field of a TutorialPassportActivity, so the
 * passport screen gets the same presenter type as the front screen. injectMembers(Object) casts to
 * TutorialPassportActivity and forwards to the typed overload. That overload takes one presenter
 * from the provider and passes it to the static injectMPresenter. The counters are static and
 * shared by all instances of this injector.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialPassportActivity_MembersInjector implements MembersInjector {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  /**
   * Typed for TutorialFrontPresenter, not a passport-specific presenter; create and the
   * constructor both take this provider type.
   */
  private final Provider<TutorialFrontPresenter> mPresenterProvider;

  public TutorialPassportActivity_MembersInjector(
      Provider<TutorialFrontPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialPassportActivity> create(
      Provider<TutorialFrontPresenter> mPresenterProvider) {
    TutorialPassportActivity_MembersInjector membersInjector = new TutorialPassportActivity_MembersInjector(mPresenterProvider);
    int i = nextState + 25;
    lastState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return membersInjector;
  }

  public static void injectMPresenter(TutorialPassportActivity instance,
      TutorialFrontPresenter mPresenter) {
    int i = nextState + 105;
    lastState = i % 128;
    if (i % 2 != 0) {
      instance.presenter = mPresenter;
      int i2 = 76 / 0;
    } else {
      instance.presenter = mPresenter;
    }
    nextState = (lastState + 51) % 128;
  }

  @Override
  public void injectMembers(Object instance) {
    int i = nextState + 23;
    lastState = i % 128;
    int i2 = i % 2;
    // A wrong argument type fails in this cast with ClassCastException before the provider is
    // asked.
    injectMembers((TutorialPassportActivity) instance);
    if (i2 != 0) {
      throw null;
    }
  }

  public void injectMembers(TutorialPassportActivity instance) {
    int i = nextState + 47;
    lastState = i % 128;
    if (i % 2 != 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      throw null;
    }
    // One presenter is fetched per call, so injecting twice replaces the field with whatever the
    // provider returns the second time.
    injectMPresenter(instance, mPresenterProvider.get());
    lastState = (nextState + 91) % 128;
  }
}
