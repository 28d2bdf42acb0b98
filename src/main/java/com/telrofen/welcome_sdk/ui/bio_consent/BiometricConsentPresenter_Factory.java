/*
 * Builds a BiometricConsentPresenter from two Providers, one for IncodeWelcomeRepository and one
 * for BiometricConsentContract.View. get calls createPresenter, which reads one value from each
 * Provider and passes both to newInstance. newInstance is the only place in this class where the
 * presenter constructor is called. Because nothing is cached, every get call queries both
 * Providers again and constructs a fresh presenter, so two get calls yield two distinct
 * presenters.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class BiometricConsentPresenter_Factory implements c_2 {
  // Counters used only for control-flow obfuscation.
  private static int opaqueSeed = 1;
  private static int opaqueCounter;
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;
  /**
   * Paired with the repository provider; both are read on every createPresenter call.
   */
  private final Provider<BiometricConsentContract.View> viewProvider;

  public BiometricConsentPresenter_Factory(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<BiometricConsentContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public static BiometricConsentPresenter_Factory create(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<BiometricConsentContract.View> viewProvider) {
    int i = (opaqueSeed + 109) % 128;
    opaqueCounter = i;
    BiometricConsentPresenter_Factory biometricConsentPresenter_Factory = new BiometricConsentPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
    if (i % 2 != 0) {
      int crash = 79 / 0;
    }
    return biometricConsentPresenter_Factory;
  }

  /**
   * Static so a caller with the repository and view already in hand can build a presenter
   * directly, bypassing both Providers.
   */
  public static BiometricConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, BiometricConsentContract.View view) {
    BiometricConsentPresenter biometricConsentPresenter = new BiometricConsentPresenter(incodeWelcomeRepository, view);
    opaqueCounter = (opaqueSeed + 57) % 128;
    return biometricConsentPresenter;
  }

  @Override
  public final Object get() {
    int i = (opaqueCounter + 75) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    BiometricConsentPresenter createPresenter = createPresenter();
    if (isEven) {
      int crash = 96 / 0;
    }
    return createPresenter;
  }

  public final BiometricConsentPresenter createPresenter() {
    opaqueSeed = (opaqueCounter + 35) % 128;
    // Java evaluates arguments left to right, so the repository Provider is queried before the
    // view Provider, and any side effects of those Providers happen in that order.
    BiometricConsentPresenter newInstance = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
    int i = (opaqueSeed + 97) % 128;
    opaqueCounter = i;
    if (i % 2 != 0) {
      throw null;
    }
    return newInstance;
  }
}
