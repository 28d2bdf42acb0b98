/*
 * Sets the presenter field of a BiometricConsentActivity through Dagger's MembersInjector
 * contract. create wraps a presenter Provider in a new injector. Each injectMembers call pulls one
 * presenter from that Provider and hands it to injectPresenter, which assigns it to the activity's
 * presenter field. The static counters are shared by every instance and rewritten on each call, so
 * their values depend on the order of calls across all instances.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricConsentActivity_MembersInjector implements MembersInjector {
  // Counters used only for control-flow obfuscation.
  private static int opaqueSeed = 1;
  private static int opaqueCounter;
  /**
   * Queried once per injectMembers call, so a Provider that returns new objects gives each
   * activity its own presenter.
   */
  private final Provider<BiometricConsentPresenter> presenterProvider;

  public BiometricConsentActivity_MembersInjector(Provider<BiometricConsentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BiometricConsentActivity> create(Provider<BiometricConsentPresenter> presenterProvider) {
    BiometricConsentActivity_MembersInjector biometricConsentActivity_MembersInjector = new BiometricConsentActivity_MembersInjector(presenterProvider);
    opaqueSeed = (opaqueCounter + 29) % 128;
    return biometricConsentActivity_MembersInjector;
  }

  /**
   * Static so a caller that already holds a presenter can set the field without building an
   * injector.
   */
  public static void injectPresenter(BiometricConsentActivity biometricConsentActivity, BiometricConsentPresenter biometricConsentPresenter) {
    int i = (opaqueSeed + 81) % 128;
    opaqueCounter = i;
    if (i % 2 != 0) {
      biometricConsentActivity.presenter = biometricConsentPresenter;
      int crash = 32 / 0;
    } else {
      biometricConsentActivity.presenter = biometricConsentPresenter;
    }
  }

  @Override // dagger.MembersInjector
  public final void injectMembers(Object obj) {
    int i = (opaqueCounter + 9) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    injectMembers((BiometricConsentActivity) obj);
    if (isEven) {
      throw null;
    }
  }

  public final void injectMembers(BiometricConsentActivity biometricConsentActivity) {
    int i = (opaqueCounter + 87) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    injectPresenter(biometricConsentActivity, this.presenterProvider.get());
    if (isEven) {
      throw null;
    }
    opaqueSeed = (opaqueCounter + 57) % 128;
  }
}
