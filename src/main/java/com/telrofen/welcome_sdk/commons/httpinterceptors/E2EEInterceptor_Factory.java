/*
 * Supplies E2EEInterceptor objects. create() returns one shared factory, built once when
 * InstanceHolder is first initialised. get() calls getInstance(), which calls newInstance() to
 * build a new interceptor each time. The methods share the static cursor and sequence counters.
 * Every write adds an odd constant to the other counter modulo 128, so cursor stays even, sequence
 * stays odd, and no throwing branch runs.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import ta0.c_2;

public final class E2EEInterceptor_Factory implements c_2 {
  private static int cursor;
  private static int sequence = 1;

  public static E2EEInterceptor_Factory create() {
    int i = cursor + 119;
    sequence = i % 128;
    if (i % 2 == 0) {
      E2EEInterceptor_Factory instance = InstanceHolder.instance;
      throw null;
    }
    return InstanceHolder.instance;
  }

  public static E2EEInterceptor newInstance() {
    E2EEInterceptor e2EEInterceptor = new E2EEInterceptor();
    int i = cursor + 81;
    sequence = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return e2EEInterceptor;
  }

  @Override
  public final Object get() {
    int i = sequence + 5;
    cursor = i % 128;
    if (i % 2 != 0) {
      getInstance();
      throw null;
    }
    return getInstance();
  }

  public final E2EEInterceptor getInstance() {
    int i = cursor + 39;
    sequence = i % 128;
    if (i % 2 == 0) {
      newInstance();
      throw null;
    }
    E2EEInterceptor e2EEInterceptor = newInstance();
    // Reads sequence as newInstance() just left it. From cursor 6, newInstance() sets sequence to
    // 87, so cursor becomes (87 + 33) % 128 = 120, which is even.
    cursor = (sequence + 33) % 128;
    return e2EEInterceptor;
  }

  public static final class InstanceHolder {
    private static int cursor = 1;
    private static int sequence;
    static final E2EEInterceptor_Factory instance;

    static {
        instance = new E2EEInterceptor_Factory();
        int i = cursor + 107;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i1 = 26 / 0;
        }
    }

    private InstanceHolder() {
    }
  }
}
