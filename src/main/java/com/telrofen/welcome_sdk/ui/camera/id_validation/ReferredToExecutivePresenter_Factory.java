/*
 * Builds ReferredToExecutivePresenter objects from two providers, one for the
 * IncodeWelcomeRepository and one for the ReferredToExecutiveContract.View. get() delegates to
 * getPresenter(), which reads one value from each provider and passes both to the static
 * newInstance(), which constructs a new presenter. The static create() only wraps a provider pair
 * in a factory. Two static counters are shared by every instance and by the static methods, and
 * most calls rewrite them.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import di.AirlineLoyaltyViewModel;

public final class ReferredToExecutivePresenter_Factory implements AirlineLoyaltyViewModel {
  /**
   * Shared across all instances and each rewritten modulo 128, so after its first update it stays
   * in 0..127; lastStateCounter starts at 1 and stateCounter at 0.
   */
  private static int lastStateCounter = 1;
  private static int stateCounter;

  /**
   * Supplies the presenter's first constructor argument; read once per getPresenter() call.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<ReferredToExecutiveContract.View> mViewProvider;

  public ReferredToExecutivePresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<ReferredToExecutiveContract.View> mViewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.mViewProvider = mViewProvider;
  }

  /**
   * Only stores the providers; neither is read until getPresenter() runs.
   */
  public static ReferredToExecutivePresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<ReferredToExecutiveContract.View> mViewProvider) {
    ReferredToExecutivePresenter_Factory referredToExecutivePresenter_Factory = new ReferredToExecutivePresenter_Factory(mIncodeWelcomeRepositoryProvider, mViewProvider);
    // With lastStateCounter at its initial 1, i is 46 and stateCounter becomes 46.
    int i = lastStateCounter + 45;
    stateCounter = i % 128;
    if (i % 2 != 0) {
      int i2 = 84 / 0;
    }
    return referredToExecutivePresenter_Factory;
  }

  /**
   * Builds the presenter from dependencies that are already resolved, without going through the
   * providers.
   */
  public static ReferredToExecutivePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, ReferredToExecutiveContract.View view) {
    ReferredToExecutivePresenter referredToExecutivePresenter = new ReferredToExecutivePresenter(incodeWelcomeRepository, view);
    int i = lastStateCounter + 55;
    stateCounter = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return referredToExecutivePresenter;
  }

  @Override // di.AirlineLoyaltyViewModel
  public final Object get() {
    int i = stateCounter + 121;
    lastStateCounter = i % 128;
    if (i % 2 == 0) {
      getPresenter();
      throw null;
    }
    ReferredToExecutivePresenter presenter = getPresenter();
    int i3 = stateCounter + 29;
    lastStateCounter = i3 % 128;
    if (i3 % 2 == 0) {
      int i4 = 86 / 0;
    }
    return presenter;
  }

  /**
   * Reads the repository provider first and then the view provider, and passes both values to
   * newInstance().
   */
  public final ReferredToExecutivePresenter getPresenter() {
    int i = lastStateCounter + 77;
    stateCounter = i % 128;
    if (i % 2 != 0) {
      IncodeWelcomeRepository incodeWelcomeRepository = this.mIncodeWelcomeRepositoryProvider.get();
      ReferredToExecutiveContract.View view = this.mViewProvider.get();
      newInstance(incodeWelcomeRepository, view);
      throw null;
    }
    ReferredToExecutivePresenter newInstance = newInstance(this.mIncodeWelcomeRepositoryProvider.get(), this.mViewProvider.get());
    int i2 = stateCounter + 93;
    lastStateCounter = i2 % 128;
    if (i2 % 2 == 0) {
      throw null;
    }
    return newInstance;
  }
}
