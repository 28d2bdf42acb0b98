/*
 * Supplies AuthenticationInterceptor objects through one shared factory. create returns
 * InstanceHolder.INSTANCE, while get and getInterceptor delegate to newInstance, which builds a
 * new no-argument interceptor on each call. The factory has no per-instance state, so a single
 * object can serve all callers. The static counters are rewritten on each call but never reach the
 * interceptor.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import factory.InstanceFactory;

public final class AuthenticationInterceptor_Factory implements InstanceFactory {
  private static int parityCounter = 1;
  private static int stepCounter;

  @Override
  public final Object get() {
    int i = parityCounter + 67;
    stepCounter = i % 128;
    AuthenticationInterceptor interceptor;
    if (i % 2 != 0) {
      interceptor = getInterceptor();
      int i1 = 28 / 0;
    } else {
      interceptor = getInterceptor();
    }
    return interceptor;
  }

  public final AuthenticationInterceptor getInterceptor() {
    int i = parityCounter + 59;
    stepCounter = i % 128;
    if (i % 2 != 0) {
      newInstance();
      throw null;
    }
    return newInstance();
  }

  public static AuthenticationInterceptor_Factory create() {
    stepCounter = (parityCounter + 75) % 128;
    AuthenticationInterceptor_Factory factory = InstanceHolder.INSTANCE;
    stepCounter = (parityCounter + 99) % 128;
    return factory;
  }

  /**
   * No dependencies are needed, so the interceptor is built directly; each call yields a new
   * object even though the factory itself is shared.
   */
  public static AuthenticationInterceptor newInstance() {
    AuthenticationInterceptor interceptor = new AuthenticationInterceptor();
    stepCounter = (parityCounter + 111) % 128;
    return interceptor;
  }

  /**
   * The JVM runs this nested class's static initializer only on first access. Class initialization
   * guarantees INSTANCE is created once, even when several threads call create at the same time.
   * Its counters shadow the outer class's fields of the same names.
   */
  public static final class InstanceHolder {
    private static int stepCounter;
    static final AuthenticationInterceptor_Factory INSTANCE;
    private static int parityCounter;

    static {
      parityCounter = 1;
      INSTANCE = new AuthenticationInterceptor_Factory();
      int i = stepCounter + 85;
      parityCounter = i % 128;
      if (i % 2 == 0) {
        throw null;
      }
    }

    private InstanceHolder() {}
  }
}
