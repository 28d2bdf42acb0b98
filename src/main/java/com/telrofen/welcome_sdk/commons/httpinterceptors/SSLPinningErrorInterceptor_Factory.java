/*
 * Supplies SSLPinningErrorInterceptor objects. create() returns the single factory made when
 * InstanceHolder is first initialised. get() goes through getInstance() to newInstance(), which
 * builds a new interceptor per call. All methods share the static cursor and sequence counters.
 * Adding odd constants modulo 128 keeps cursor even and sequence odd, so the throw and
 * divide-by-zero branches are not taken.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import ta0.c_2;

public final class SSLPinningErrorInterceptor_Factory implements c_2 {
  private static int cursor;
  private static int sequence = 1;

  public static SSLPinningErrorInterceptor_Factory create() {
    int i = cursor + 1;
    sequence = i % 128;
    if (i % 2 == 0) {
      SSLPinningErrorInterceptor_Factory instance = InstanceHolder.instance;
      throw null;
    }
    return InstanceHolder.instance;
  }

  public static SSLPinningErrorInterceptor newInstance() {
    SSLPinningErrorInterceptor sSLPinningErrorInterceptor = new SSLPinningErrorInterceptor();
    sequence = (cursor + 95) % 128;
    return sSLPinningErrorInterceptor;
  }

  @Override
  public final Object get() {
    int i = cursor + 11;
    sequence = i % 128;
    if (i % 2 == 0) {
      getInstance();
      throw null;
    }
    SSLPinningErrorInterceptor sSLPinningErrorInterceptor = getInstance();
    // Trace from cursor 0: get() sets sequence 11, getInstance() sets 103 and newInstance() sets
    // 95, and cursor becomes 2. Then i1 = 95 + 69 = 164 is even, and cursor ends at 36.
    int i1 = sequence + 69;
    cursor = i1 % 128;
    if (i1 % 2 != 0) {
      int i2 = 28 / 0;
    }
    return sSLPinningErrorInterceptor;
  }

  public final SSLPinningErrorInterceptor getInstance() {
    sequence = (cursor + 103) % 128;
    SSLPinningErrorInterceptor newInstance = newInstance();
    cursor = (sequence + 35) % 128;
    return newInstance;
  }

  public static final class InstanceHolder {
    private static int cursor = 1;
    private static int sequence;
    static final SSLPinningErrorInterceptor_Factory instance;

    static {
        instance = new SSLPinningErrorInterceptor_Factory();
        int i = sequence + 121;
        cursor = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    private InstanceHolder() {
    }
  }
}
