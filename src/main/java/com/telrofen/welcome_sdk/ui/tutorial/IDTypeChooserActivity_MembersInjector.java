/*
 * Injects an IDTypeChooserPresenter into an IDTypeChooserActivity's presenter field, following
 * Dagger's MembersInjector contract. create wraps a presenter provider. On each call,
 * injectMembers pulls one presenter from that provider and hands it, with the activity, to the
 * static injectMPresenter, which does the assignment. The two static counters are shared by every
 * instance of the class and are rewritten on each call.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IDTypeChooserActivity_MembersInjector implements MembersInjector {
  // Opaque state counters used only to steer control flow.
  private static int lastState;
  private static int nextState = 1;
  /**
   * Asked once per injectMembers call; the presenter it returns is the one that lands in the
   * activity.
   */
  private final Provider<IDTypeChooserPresenter> mPresenterProvider;

  public IDTypeChooserActivity_MembersInjector(Provider<IDTypeChooserPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<IDTypeChooserActivity> create(
      Provider<IDTypeChooserPresenter> mPresenterProvider) {
    IDTypeChooserActivity_MembersInjector membersInjector = new IDTypeChooserActivity_MembersInjector(mPresenterProvider);
    // On a first call, with nextState still at its initial 1, lastState becomes (1 + 37) % 128 =
    // 38.
    lastState = (nextState + 37) % 128;
    return membersInjector;
  }

  public static void injectMPresenter(IDTypeChooserActivity instance,
      IDTypeChooserPresenter mPresenter) {
    int i = nextState;
    lastState = (i + 39) % 128;
    instance.presenter = mPresenter;
    int i2 = i + 27;
    lastState = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 0 / 0;
    }
  }

  @Override
  public void injectMembers(Object instance) {
    int i = lastState + 75;
    nextState = i % 128;
    int i2 = i % 2;
    // Because of this cast, passing anything other than an IDTypeChooserActivity fails with
    // ClassCastException before any field is set.
    injectMembers((IDTypeChooserActivity) instance);
    if (i2 == 0) {
      throw null;
    }
  }

  public void injectMembers(IDTypeChooserActivity instance) {
    nextState = (lastState + 1) % 128;
    injectMPresenter(instance, mPresenterProvider.get());
    int i = lastState + 57;
    nextState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }
}
