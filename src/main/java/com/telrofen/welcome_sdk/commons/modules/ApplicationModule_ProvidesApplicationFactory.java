/*
 * Dagger factory that obtains the Application from an ApplicationModule. get() calls
 * getInstance(), which calls the static providesApplication(); that asks the module each time and
 * passes the result through e_2.e. All methods share the static counters. Each write adds an odd
 * constant to the other counter modulo 128, so cursor stays even and sequence odd, and no failing
 * branch runs.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import ta0.c_2;
import ta0.e_2;

public final class ApplicationModule_ProvidesApplicationFactory implements c_2 {
  private static int cursor;
  private static int sequence = 1;
  private final ApplicationModule module;

  public ApplicationModule_ProvidesApplicationFactory(ApplicationModule applicationModule) {
    this.module = applicationModule;
  }

  public static ApplicationModule_ProvidesApplicationFactory create(ApplicationModule applicationModule) {
    ApplicationModule_ProvidesApplicationFactory applicationModule_ProvidesApplicationFactory = new ApplicationModule_ProvidesApplicationFactory(applicationModule);
    int i = sequence + 19;
    cursor = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return applicationModule_ProvidesApplicationFactory;
  }

  public static Application providesApplication(ApplicationModule applicationModule) {
    cursor = (sequence + 5) % 128;
    Application application = e_2.e(applicationModule.providesApplication());
    // Trace after create(): cursor is 20, get() gives sequence 51, getInstance() sets cursor 28,
    // the line above sets 56, and then i = 66, which is even.
    int i = sequence + 15;
    cursor = i % 128;
    if (i % 2 != 0) {
      int i1 = 61 / 0;
    }
    return application;
  }

  @Override
  public final Object get() {
    int i = cursor + 31;
    sequence = i % 128;
    if (i % 2 == 0) {
      getInstance();
      throw null;
    }
    return getInstance();
  }

    public final Application getInstance() {
        int i = sequence + 105;
        cursor = i % 128;
        if (i % 2 != 0) {
            providesApplication(this.module);
            throw null;
        }
        return providesApplication(this.module);
    }

    }
