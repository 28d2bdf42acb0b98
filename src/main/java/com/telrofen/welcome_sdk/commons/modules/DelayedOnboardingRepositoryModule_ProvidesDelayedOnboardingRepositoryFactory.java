/*
 * Dagger factory for DelayedOnboardingRepository. It keeps the module plus providers for the
 * database and the Application. get() passes through getInstance() to the static
 * providesDelayedOnboardingRepository(), which hands both dependencies to the module and passes
 * the result through e_2.e. Nothing is cached here, so each get() asks both providers and the
 * module again. All methods share the static cursor and sequence counters. Every write adds an odd
 * constant modulo 128, keeping cursor even and sequence odd, so the divide-by-zero and throw
 * branches never run.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory implements c_2 {
  private static int cursor;
  private static int sequence = 1;
  private final Provider<Application> applicationProvider;
  private final Provider<DelayedOnboardingDatabase> dbProvider;
  private final DelayedOnboardingRepositoryModule module;

  /**
   * Arguments arrive in the order module, database provider, Application provider, and create()
   * passes them on in that same order.
   */
  public DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider, Provider<Application> provider2) {
    this.module = delayedOnboardingRepositoryModule;
    this.dbProvider = provider;
    this.applicationProvider = provider2;
  }

  public static DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider, Provider<Application> provider2) {
    int i = (cursor + 85) % 128;
    sequence = i;
    DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory delayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory(delayedOnboardingRepositoryModule, provider, provider2);
    if (i % 2 == 0) {
      throw null;
    }
    return delayedOnboardingRepositoryModule_ProvidesDelayedOnboardingRepositoryFactory;
  }

  public static DelayedOnboardingRepository providesDelayedOnboardingRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase, Application application) {
    sequence = (cursor + 117) % 128;
    DelayedOnboardingRepository delayedOnboardingRepository = e_2.e(delayedOnboardingRepositoryModule.providesDelayedOnboardingRepository(delayedOnboardingDatabase, application));
    sequence = (cursor + 61) % 128;
    return delayedOnboardingRepository;
  }

  @Override
  public final Object get() {
    sequence = (cursor + 87) % 128;
    DelayedOnboardingRepository delayedOnboardingRepository = getInstance();
    sequence = (cursor + 69) % 128;
    return delayedOnboardingRepository;
  }

    public final DelayedOnboardingRepository getInstance() {
        int i = cursor + 77;
        sequence = i % 128;
        DelayedOnboardingRepository providesDelayedOnboardingRepository;
        if (i % 2 == 0) {
            providesDelayedOnboardingRepository = providesDelayedOnboardingRepository(this.module, this.dbProvider.get(), this.applicationProvider.get());
            int i1 = 32 / 0;
        } else {
            // Java evaluates arguments left to right, so the database is fetched before the
            // Application.
            providesDelayedOnboardingRepository = providesDelayedOnboardingRepository(this.module, this.dbProvider.get(), this.applicationProvider.get());
        }
        // Trace from cursor 0: get() sets sequence 87, i = 77 is odd, and the provider call leaves
        // sequence 61. So i2 = 166, cursor becomes 38, and that is even.
        int i2 = sequence + 105;
        cursor = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 13 / 0;
        }
        return providesDelayedOnboardingRepository;
    }

    }
