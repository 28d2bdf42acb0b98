/*
 * Supplies LocalDataSource objects to a dependency-injection graph. create stores three providers
 * in a new factory. get delegates to provideLocalDataSource, which pulls one Application,
 * SharedPreferences and WelcomeDatabase from those providers and hands them to newInstance, where
 * the LocalDataSource constructor is called. The static counters are shared by every factory
 * instance and are rewritten modulo 128 on each call.
 */
package com.telrofen.welcome_sdk.data.local;

import android.app.Application;
import android.content.SharedPreferences;

import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;

import javax.inject.Provider;

import ta0.c_2;

public final class LocalDataSource_Factory implements c_2 {
  // Counters driving the opaque branch predicates.
  private static int flowCounter;

  private static int flowToggle = 1;

  /**
   * Queried again on every provideLocalDataSource call and not cached here, so whether the same
   * Application is reused depends on the provider itself.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<WelcomeDatabase> databaseProvider;

  public LocalDataSource_Factory(Provider<Application> applicationProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<WelcomeDatabase> databaseProvider) {
    this.applicationProvider = applicationProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public final Object get() {
    flowToggle = (flowCounter + 1) % 128;
    LocalDataSource localDataSource = provideLocalDataSource();
    int i = flowCounter + 101;
    flowToggle = i % 128;
    if (i % 2 == 0) {
      int i2 = 8 / 0;
    }
    return localDataSource;
  }

  public final LocalDataSource provideLocalDataSource() {
    flowCounter = (flowToggle + 75) % 128;
    // All three providers are asked afresh on each call, in argument order. Each get therefore
    // yields a new LocalDataSource, and whether its dependencies are reused depends on how the
    // providers were bound.
    LocalDataSource localDataSource = newInstance(applicationProvider.get(), sharedPreferencesProvider.get(), databaseProvider.get());
    flowCounter = (flowToggle + 121) % 128;
    return localDataSource;
  }

  public static LocalDataSource_Factory create(Provider<Application> application,
      Provider<SharedPreferences> sharedPreferences, Provider<WelcomeDatabase> database) {
    LocalDataSource_Factory localDataSource_Factory = new LocalDataSource_Factory(application, sharedPreferences, database);
    int i = flowCounter + 123;
    flowToggle = i % 128;
    if (i % 2 == 0) {
      int i2 = 95 / 0;
    }
    return localDataSource_Factory;
  }

  /**
   * Builds the object directly from ready values, without the providers; the arguments reach the
   * constructor unchanged.
   */
  public static LocalDataSource newInstance(Application application,
      SharedPreferences sharedPreferences, WelcomeDatabase database) {
    LocalDataSource localDataSource = new LocalDataSource(application, sharedPreferences, database);
    int i = flowCounter + 91;
    flowToggle = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return localDataSource;
  }
}
