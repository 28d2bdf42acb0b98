/*
 * Sets the presenter field of a TutorialFrontActivity to a TutorialFrontPresenter obtained from
 * the provider passed to create or the constructor. Dagger calls the Object overload of
 * injectMembers, which casts the argument and moves to the typed overload. That overload gets one
 * presenter and passes it to the static injectMPresenter for the assignment. The static counters
 * are shared across instances and are rewritten on each call.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TutorialFrontActivity_MembersInjector implements MembersInjector {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  /**
   * TutorialPassportActivity's injector takes a provider of this same presenter type.
   */
  private final Provider<TutorialFrontPresenter> mPresenterProvider;

  public TutorialFrontActivity_MembersInjector(
      Provider<TutorialFrontPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TutorialFrontActivity> create(
      Provider<TutorialFrontPresenter> mPresenterProvider) {
    TutorialFrontActivity_MembersInjector membersInjector = new TutorialFrontActivity_MembersInjector(mPresenterProvider);
    int i = nextState + 67;
    lastState = i % 128;
    if (i % 2 != 0) {
      int i2 = 25 / 0;
    }
    return membersInjector;
  }

  public static void injectMPresenter(TutorialFrontActivity instance,
      TutorialFrontPresenter mPresenter) {
    // lastState is read once into i, so both updates of nextState below derive from the value seen
    // on entry.
    int i = lastState;
    int i2 = i + 21;
    nextState = i2 % 128;
    if (i2 % 2 == 0) {
      instance.presenter = mPresenter;
      throw null;
    }
    instance.presenter = mPresenter;
    nextState = (i + 75) % 128;
  }

  @Override
  public void injectMembers(Object instance) {
    int i = lastState + 107;
    nextState = i % 128;
    int i2 = i % 2;
    // The cast throws ClassCastException for any object that is not a TutorialFrontActivity,
    // before a presenter is requested.
    injectMembers((TutorialFrontActivity) instance);
    if (i2 == 0) {
      throw null;
    }
    int i3 = nextState + 87;
    lastState = i3 % 128;
    if (i3 % 2 != 0) {
      throw null;
    }
  }

  public void injectMembers(TutorialFrontActivity instance) {
    int i = lastState + 99;
    nextState = i % 128;
    if (i % 2 == 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, mPresenterProvider.get());
    int i2 = lastState + 97;
    nextState = i2 % 128;
    if (i2 % 2 == 0) {
      int i3 = 91 / 0;
    }
  }
}
