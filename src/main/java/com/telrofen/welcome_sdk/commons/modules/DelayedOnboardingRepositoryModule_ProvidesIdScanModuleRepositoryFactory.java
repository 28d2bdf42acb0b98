/*
 * Dagger factory for IdScanModuleRepository. get() calls getInstance(), which fetches the database
 * from dbProvider and passes it with the module to the static providesIdScanModuleRepository().
 * That method asks the module and passes the result through e_2.e. Each get() repeats these calls.
 * Here cursor starts at 1 and sequence at 0. Each write adds an odd constant to the other counter
 * modulo 128, so cursor stays odd, sequence stays even, and the throw and divide-by-zero branches
 * do not run.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.id_scan.IdScanModuleRepository;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory implements c_2 {
  /**
   * Odd start, and every check in this class depends on cursor staying odd.
   */
  private static int cursor = 1;
  private static int sequence;
  private final Provider<DelayedOnboardingDatabase> dbProvider;
  private final DelayedOnboardingRepositoryModule module;

  public DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    this.module = delayedOnboardingRepositoryModule;
    this.dbProvider = provider;
  }

  public static DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
    cursor = (sequence + 27) % 128;
    return delayedOnboardingRepositoryModule_ProvidesIdScanModuleRepositoryFactory;
  }

  public static IdScanModuleRepository providesIdScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
    // Trace from the starting values: get() sets cursor 7, getInstance() sets 111, and this line
    // sets 81, which is odd. Then sequence becomes (81 + 123) % 128 = 76, and getInstance() leaves
    // cursor at 71.
    int i = (sequence + 81) % 128;
    cursor = i;
    IdScanModuleRepository idScanModuleRepository = e_2.e(delayedOnboardingRepositoryModule.providesIdScanModuleRepository(delayedOnboardingDatabase));
    if (i % 2 == 0) {
      int i2 = 97 / 0;
    }
    sequence = (cursor + 123) % 128;
    return idScanModuleRepository;
  }

  @Override
  public final Object get() {
    int i = (sequence + 7) % 128;
    cursor = i;
    if (i % 2 == 0) {
      getInstance();
      throw null;
    }
    return getInstance();
  }

  public final IdScanModuleRepository getInstance() {
      int i = sequence + 111;
      cursor = i % 128;
      if (i % 2 == 0) {
          providesIdScanModuleRepository(this.module, this.dbProvider.get());
          throw null;
      }
      IdScanModuleRepository providesIdScanModuleRepository = providesIdScanModuleRepository(this.module, this.dbProvider.get());
      cursor = (sequence + 123) % 128;
      return providesIdScanModuleRepository;
  }
}
