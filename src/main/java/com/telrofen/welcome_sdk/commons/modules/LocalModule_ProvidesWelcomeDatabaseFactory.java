/*
 * Supplies a WelcomeDatabase on demand. get() delegates to getWelcomeDatabase(), which asks the
 * stored provider for the Application on each call and passes it, with the stored LocalModule, to
 * the static providesWelcomeDatabase. That method takes the module's database, passes it through
 * e_2.e and returns it. create and the constructor build the same factory; both only store their
 * two arguments. The static counters are shared by all instances and rewritten by every method
 * except the constructor.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import javax.inject.Provider;

import ta0.c_2;
import ta0.e_2;

public final class LocalModule_ProvidesWelcomeDatabaseFactory implements c_2 {
  // Opaque branch counters.
  private static int branchCounter = 0;
  private static int branchState = 1;
  private final LocalModule module;
  /**
   * Queried again on each getWelcomeDatabase call rather than once at construction.
   */
  private final Provider<Application> provider;

  public LocalModule_ProvidesWelcomeDatabaseFactory(LocalModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.provider = applicationProvider;
  }

  public static LocalModule_ProvidesWelcomeDatabaseFactory create(LocalModule module, Provider<Application> applicationProvider) {
    branchState = (branchCounter + 39) % 128;
    return new LocalModule_ProvidesWelcomeDatabaseFactory(module, applicationProvider);
  }

  /**
   * Being static, the database can be built from a module and Application without any factory
   * instance.
   */
  public static WelcomeDatabase providesWelcomeDatabase(LocalModule module, Application application) {
    int i = branchCounter + 5;
    branchState = i % 128;
    int parity = i % 2;
    WelcomeDatabase welcomeDatabase = e_2.e(module.providesWelcomeDatabase(application));
    if (parity == 0) {
      int trap = 15 / 0;
    }
    branchCounter = (branchState + 65) % 128;
    return welcomeDatabase;
  }

  @Override
  public final Object get() {
    int i = branchCounter + 97;
    branchState = i % 128;
    if (i % 2 == 0) {
      getWelcomeDatabase();
      throw null;
    } 
    WelcomeDatabase welcomeDatabase = getWelcomeDatabase();
    i = branchCounter + 59;
    branchState = i % 128;
    if (i % 2 == 0) {
      int trap = 45 / 0;
    } 
    return welcomeDatabase;
  }

  public final WelcomeDatabase getWelcomeDatabase() {
    int i = branchCounter + 123;
    branchState = i % 128;
    if (i % 2 == 0) {
      providesWelcomeDatabase(this.module, this.provider.get());
      throw null;
    } 
    LocalModule localModule = this.module;
    // Nothing is cached in this class, so any reuse of one database instance depends on the module
    // or on callers keeping the result.
    WelcomeDatabase welcomeDatabase = providesWelcomeDatabase(localModule, this.provider.get());
    branchCounter = (branchState + 71) % 128;
    return welcomeDatabase;
  }
}
