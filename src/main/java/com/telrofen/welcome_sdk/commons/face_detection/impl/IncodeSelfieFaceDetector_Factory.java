/*
 * Builds IncodeSelfieFaceDetector objects for a dependency-injection graph. create wraps a
 * RecogManager provider in a new factory. get delegates to getDetector, which asks the provider
 * for a RecogManager and passes it to the static newInstance. The two static counters are shared
 * by all factories and updated on every call, but only choose branches and never feed into the
 * detector.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

import factory.InstanceFactory;

public final class IncodeSelfieFaceDetector_Factory implements InstanceFactory {
  private static int parityCounter = 1;
  private static int stepCounter;
  /**
   * Held per factory and asked for a value on every getDetector call, so the RecogManager is not
   * fixed when the factory is built.
   */
  private final Provider<RecogManager> recogManagerProvider;

  public IncodeSelfieFaceDetector_Factory(Provider<RecogManager> recogManagerProvider) {
    this.recogManagerProvider = recogManagerProvider;
  }

  @Override
  public final Object get() {
    int i = stepCounter + 55;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      getDetector();
      throw null;
    }
    IncodeSelfieFaceDetector detector = getDetector();
    parityCounter = (stepCounter + 37) % 128;
    return detector;
  }

  public final IncodeSelfieFaceDetector getDetector() {
    int i = stepCounter + 117;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      newInstance(recogManagerProvider.get());
      throw null;
    }
    // Each successful call constructs a new detector, so two calls return two distinct objects;
    // nothing is cached.
    return newInstance(recogManagerProvider.get());
  }

  /**
   * Returns a fresh factory on every call rather than a shared one, because each factory owns its
   * own provider.
   */
  public static IncodeSelfieFaceDetector_Factory create(
      Provider<RecogManager> recogManagerProvider) {
    IncodeSelfieFaceDetector_Factory factory =
        new IncodeSelfieFaceDetector_Factory(recogManagerProvider);
    int i = stepCounter + 81;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      int i1 = 19 / 0;
    }
    return factory;
  }

  public static IncodeSelfieFaceDetector newInstance(RecogManager recogManager) {
    IncodeSelfieFaceDetector detector = new IncodeSelfieFaceDetector(recogManager);
    int i = parityCounter + 33;
    stepCounter = i % 128;
    if (i % 2 != 0) {
      int i1 = 75 / 0;
    }
    return detector;
  }
}
