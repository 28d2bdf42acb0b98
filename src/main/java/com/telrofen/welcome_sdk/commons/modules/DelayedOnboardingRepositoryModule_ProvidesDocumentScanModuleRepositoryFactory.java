/*
 * Dagger factory for DocumentScanModuleRepository. get() calls getInstance(), which fetches the
 * database from dbProvider and passes it with the module to the static
 * providesDocumentScanModuleRepository(). That method asks the module for the repository and
 * passes it through e_2.e. Nothing is cached here, so each get() repeats the provider and module
 * calls. All methods share the static cursor and sequence counters. Every write adds an odd
 * constant to the other counter modulo 128, which keeps cursor even and sequence odd, so no throw
 * branch runs.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory implements c_2 {
  private static int cursor;
  private static int sequence = 1;
  private final Provider<DelayedOnboardingDatabase> dbProvider;
  private final DelayedOnboardingRepositoryModule module;

  public DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    this.module = delayedOnboardingRepositoryModule;
    this.dbProvider = provider;
  }

  public static DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory create(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, Provider<DelayedOnboardingDatabase> provider) {
    int i = (cursor + 45) % 128;
    sequence = i;
    DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory delayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory = new DelayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory(delayedOnboardingRepositoryModule, provider);
    if (i % 2 == 0) {
      throw null;
    }
    return delayedOnboardingRepositoryModule_ProvidesDocumentScanModuleRepositoryFactory;
  }

  public static DocumentScanModuleRepository providesDocumentScanModuleRepository(DelayedOnboardingRepositoryModule delayedOnboardingRepositoryModule, DelayedOnboardingDatabase delayedOnboardingDatabase) {
    // Cursor depends only on sequence, which is always odd, so odd plus 109 modulo 128 always
    // lands on an even value.
    cursor = (sequence + 109) % 128;
    DocumentScanModuleRepository documentScanModuleRepository = e_2.e(delayedOnboardingRepositoryModule.providesDocumentScanModuleRepository(delayedOnboardingDatabase));
    cursor = (sequence + 97) % 128;
    return documentScanModuleRepository;
  }

  @Override
  public final Object get() {
    // Trace after create() left sequence 45: i = 64, so cursor is 64. getInstance() sets sequence
    // 119, the provider call moves cursor to 100 and then 88, getInstance() sets sequence 11, and
    // this method ends with sequence 91.
    int i = sequence + 19;
    cursor = i % 128;
    if (i % 2 != 0) {
      getInstance();
      throw null;
    }
    DocumentScanModuleRepository documentScanModuleRepository = getInstance();
    sequence = (cursor + 3) % 128;
    return documentScanModuleRepository;
  }

  public final DocumentScanModuleRepository getInstance() {
      int i = cursor + 55;
      sequence = i % 128;
      if (i % 2 == 0) {
          providesDocumentScanModuleRepository(this.module, this.dbProvider.get());
          throw null;
      }
      DocumentScanModuleRepository providesDocumentScanModuleRepository = providesDocumentScanModuleRepository(this.module, this.dbProvider.get());
      sequence = (cursor + 51) % 128;
      return providesDocumentScanModuleRepository;
  }
}
