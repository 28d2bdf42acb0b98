/*
 * Builds ConnectivityInterceptor objects for a dependency-injection graph. create wraps an
 * Application provider in a new factory. get calls getInterceptor, which takes an Application from
 * the provider and passes it to newInstance for construction. The static counters are shared by
 * every factory and updated on each call, but never affect the interceptor that is returned.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;

import javax.inject.Provider;

import factory.InstanceFactory;

public final class ConnectivityInterceptor_Factory implements InstanceFactory {
  private static int parityCounter = 1;
  private static int stepCounter;
  /**
   * Read on each getInterceptor call, so every interceptor gets the Application the provider
   * returns at that time.
   */
  private final Provider<Application> applicationProvider;

  public ConnectivityInterceptor_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public final Object get() {
    parityCounter = (stepCounter + 83) % 128;
    ConnectivityInterceptor interceptor = getInterceptor();
    int i = stepCounter + 61;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      int i1 = 32 / 0;
    }
    return interceptor;
  }

  public final ConnectivityInterceptor getInterceptor() {
    int i = parityCounter + 43;
    stepCounter = i % 128;
    ConnectivityInterceptor interceptor;
    if (i % 2 != 0) {
      interceptor = newInstance(applicationProvider.get());
      int i1 = 92 / 0;
    } else {
      interceptor = newInstance(applicationProvider.get());
    }
    return interceptor;
  }

  /**
   * Each call makes a new factory around the given provider; unlike the authentication factory,
   * there is no shared instance.
   */
  public static ConnectivityInterceptor_Factory create(Provider<Application> applicationProvider) {
    ConnectivityInterceptor_Factory factory = new ConnectivityInterceptor_Factory(applicationProvider);
    int i = stepCounter + 7;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      int i1 = 1 / 0;
    }
    return factory;
  }

  /**
   * Static, so code that already holds an Application can build an interceptor directly; each call
   * constructs a new one.
   */
  public static ConnectivityInterceptor newInstance(Application application) {
    ConnectivityInterceptor interceptor = new ConnectivityInterceptor(application);
    parityCounter = (stepCounter + 125) % 128;
    return interceptor;
  }
}
