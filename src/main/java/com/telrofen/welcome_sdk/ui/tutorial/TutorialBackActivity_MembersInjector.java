/*
 * Fills the presenter field of a TutorialBackActivity with a TutorialBackPresenter taken from a
 * provider, following Dagger's MembersInjector contract. The Object overload casts the argument
 * and forwards it to the typed injectMembers. That method fetches the presenter and calls the
 * static injectMPresenter to assign it. Both counters are static, so every instance of this
 * injector reads and writes the same pair.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialBackActivity_MembersInjector implements MembersInjector {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  private final Provider<TutorialBackPresenter> mPresenterProvider;

  public TutorialBackActivity_MembersInjector(Provider<TutorialBackPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialBackActivity> create(
      Provider<TutorialBackPresenter> mPresenterProvider) {
    TutorialBackActivity_MembersInjector membersInjector = new TutorialBackActivity_MembersInjector(mPresenterProvider);
    nextState = (lastState + 111) % 128;
    return membersInjector;
  }

  /**
   * Static, so code holding an already built presenter can set the field directly. A null instance
   * ends in NullPointerException at the assignment.
   */
  public static void injectMPresenter(TutorialBackActivity instance,
      TutorialBackPresenter mPresenter) {
    int i = lastState + 99;
    nextState = i % 128;
    if (i % 2 == 0) {
      instance.presenter = mPresenter;
      throw null;
    }
    instance.presenter = mPresenter;
    lastState = (nextState + 77) % 128;
  }

  @Override
  public void injectMembers(Object instance) {
    int i = nextState + 65;
    lastState = i % 128;
    int i2 = i % 2;
    // A wrong argument type fails in this cast with ClassCastException before the provider is
    // asked.
    injectMembers((TutorialBackActivity) instance);
    if (i2 != 0) {
      throw null;
    }
    nextState = (lastState + 63) % 128;
  }

  public void injectMembers(TutorialBackActivity instance) {
    int i = lastState + 53;
    nextState = i % 128;
    if (i % 2 == 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, mPresenterProvider.get());
  }
}
