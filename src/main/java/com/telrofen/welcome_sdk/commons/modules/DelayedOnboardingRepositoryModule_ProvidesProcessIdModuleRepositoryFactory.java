/*
 * Dagger factory for ProcessIdModuleRepository. get() calls getInstance(), which fetches the
 * database from dbProvider and calls the static providesProcessIdModuleRepository(). That method
 * asks the module for the repository and passes it through e_2.e. Each get() repeats these calls.
 * The methods share static counters that start at cursor 0 and sequence 1. Each write adds an odd
 * constant to the other counter modulo 128, so cursor stays even and sequence odd.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory implements c_2 {
  private static int cursor;
  private static int sequence = 1;
  private final Provider<DelayedOnboardingDatabase> dbProvider;
  private final DelayedOnboardingRepositoryModule module;

  public DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    this.module = delayedOnboardingRepositoryModule;
    this.dbProvider = provider;
  }

  public static DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    int i = (sequence + 23) % 128;
    cursor = i;
    DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
    if (i % 2 != 0) {
      int i1 = 13 / 0;
    }
    return delayedOnboardingRepositoryModule_ProvidesProcessIdModuleRepositoryFactory;
  }

  public static ProcessIdModuleRepository providesProcessIdModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
    int i = (sequence + 45) % 128;
    cursor = i;
    ProcessIdModuleRepository processIdModuleRepository = e_2.e(delayedOnboardingRepositoryModule.providesProcessIdModuleRepository(delayedOnboardingDatabase));
    // Here the even case is the one that returns. Cursor = (odd + 45) % 128 is always even, so the
    // repository comes back.
    if (i % 2 == 0) {
      return processIdModuleRepository;
    }
    throw null;
  }

  @Override
  public final Object get() {
        int i = (cursor + 31) % 128;
        sequence = i;
        ProcessIdModuleRepository instance;
        if (i % 2 == 0) {
            instance = getInstance();
            int i1 = 11 / 0;
        } else {
            instance = getInstance();
        }
        // Trace after create() set cursor 24: i = 55, and getInstance() sets cursor 110. The
        // provider call sets cursor 100, getInstance() sets sequence 101, and this line sets
        // cursor (101 + 115) % 128 = 88.
        cursor = (sequence + 115) % 128;
        return instance;
    }

    public final ProcessIdModuleRepository getInstance() {
        cursor = (sequence + 55) % 128;
        ProcessIdModuleRepository providesProcessIdModuleRepository = providesProcessIdModuleRepository(this.module, this.dbProvider.get());
        sequence = (cursor + 1) % 128;
        return providesProcessIdModuleRepository;
    }

    }
