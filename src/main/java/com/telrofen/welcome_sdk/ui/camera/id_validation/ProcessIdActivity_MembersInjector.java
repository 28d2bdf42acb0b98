/*
 * Wires a ProcessIdPresenter into a ProcessIdActivity. create builds the injector around a
 * presenter provider, and injectMembers takes one presenter from that provider and passes it to
 * injectMPresenter, which sets the activity's presenter field. The two static counters are shared
 * by every instance of this class, and each update reduces them modulo 128, so they stay between 0
 * and 127.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProcessIdActivity_MembersInjector implements MembersInjector {
  // Counters that drive the parity-based branches below.
  private static int cancelState;
  private static int hintState = 1;
  /**
   * The provider is asked again on every injectMembers call, so each injection gets whatever
   * presenter it returns at that moment.
   */
  private final Provider<ProcessIdPresenter> mPresenterProvider;

  public ProcessIdActivity_MembersInjector(Provider<ProcessIdPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ProcessIdActivity> create(
      Provider<ProcessIdPresenter> mPresenterProvider) {
    ProcessIdActivity_MembersInjector processIdActivity_MembersInjector = new ProcessIdActivity_MembersInjector(mPresenterProvider);
    // With hintState still at its initial 1, i is 18 and even, so cancelState becomes 18 and the
    // new injector is returned.
    int i = hintState + 17;
    cancelState = i % 128;
    if (i % 2 != 0) {
      int i1 = 6 / 0;
    }
    return processIdActivity_MembersInjector;
  }

  /**
   * Being static, this can set the field from any presenter, not only one taken from the provider.
   */
  public static void injectMPresenter(
      ProcessIdActivity instance, ProcessIdPresenter mPresenter) {
    int state = cancelState;
    hintState = (state + 65) % 128;
    instance.presenter = mPresenter;
    hintState = (state + 115) % 128;
  }

  @Override
  public final void injectMembers(Object o) {
    cancelState = (hintState + 115) % 128;
    injectMembers((ProcessIdActivity) o);
    int i = cancelState + 23;
    hintState = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
  }

  public final void injectMembers(ProcessIdActivity instance) {
    cancelState = (hintState + 59) % 128;
    injectMPresenter(instance, this.mPresenterProvider.get());
    int i = hintState + 3;
    cancelState = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
  }
}
