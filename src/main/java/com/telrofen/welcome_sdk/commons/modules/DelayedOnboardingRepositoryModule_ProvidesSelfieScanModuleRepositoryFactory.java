/*
 * Dagger factory for SelfieScanModuleRepository. get() calls getInstance(), which fetches the
 * database from dbProvider and calls the static providesSelfieScanModuleRepository(). That method
 * asks the module and passes the result through e_2.e. Each call repeats this, with no caching in
 * the factory. Counters start at cursor 1 and sequence 0. Each write adds an odd constant to the
 * other modulo 128, so cursor stays odd, sequence stays even, and no failing branch runs.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.selfie_scan.SelfieScanModuleRepository;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory implements c_2 {
  private static int cursor = 1;
  private static int sequence;
  private final Provider<DelayedOnboardingDatabase> dbProvider;
  private final DelayedOnboardingRepositoryModule module;

  public DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    this.module = delayedOnboardingRepositoryModule;
    this.dbProvider = provider;
  }

  public static DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    int i = (cursor + 91) % 128;
    sequence = i;
    DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
    // The even case returns. Sequence = (odd + 91) % 128, so from cursor 1 it is 92 and the
    // factory is returned.
    if (i % 2 == 0) {
      return delayedOnboardingRepositoryModule_ProvidesSelfieScanModuleRepositoryFactory;
    }
    throw null;
  }

  public static SelfieScanModuleRepository providesSelfieScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
    int i = (sequence + 45) % 128;
    cursor = i;
    SelfieScanModuleRepository selfieScanModuleRepository = e_2.e(delayedOnboardingRepositoryModule.providesSelfieScanModuleRepository(delayedOnboardingDatabase));
    if (i % 2 == 0) {
      throw null;
    }
    return selfieScanModuleRepository;
  }

  @Override
  public final Object get() {
    sequence = (cursor + 43) % 128;
    SelfieScanModuleRepository selfieScanModuleRepository = getInstance();
    sequence = (cursor + 77) % 128;
    return selfieScanModuleRepository;
  }

  public final SelfieScanModuleRepository getInstance() {
    cursor = (sequence + 97) % 128;
    SelfieScanModuleRepository providesSelfieScanModuleRepository = providesSelfieScanModuleRepository(this.module, this.dbProvider.get());
    // Trace from cursor 1: get() sets sequence 44, getInstance() sets cursor 13, and the provider
    // call sets cursor 89. So i = (89 + 89) % 128 = 50, which is even.
    int i = (cursor + 89) % 128;
    sequence = i;
    if (i % 2 != 0) {
      int i1 = 20 / 0;
    }
    return providesSelfieScanModuleRepository;
  }
}
