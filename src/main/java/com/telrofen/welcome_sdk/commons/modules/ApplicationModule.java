/*
 * Dagger module that holds the Application passed to its constructor and provides it under
 * @Singleton. Sequence is never written here, so the checks always see 44 and 32, both even, and
 * providesApplication() always returns the stored Application.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
  private static int cursor;
  private static int sequence = 1;
  Application mApplication;

  public ApplicationModule(Application application) {
    this.mApplication = application;
  }

  @Provides
  @Singleton
  public Application providesApplication() {
    int i = sequence + 43;
    cursor = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    Application application = this.mApplication;
    int step = sequence + 31;
    cursor = step % 128;
    if (step % 2 != 0) {
      throw null;
    }
    return application;
  }
}
