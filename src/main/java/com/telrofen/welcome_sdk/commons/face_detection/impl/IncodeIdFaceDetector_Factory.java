/*
 * Builds IncodeIdFaceDetector objects for a dependency-injection graph. create wraps a
 * RecogManager provider in a factory. get and getDetector pull a RecogManager from that provider
 * and pass it to newInstance, which constructs the detector. The static stepCounter and
 * parityCounter fields are shared by every factory instance and rewritten on each call; they
 * select branches but never reach the returned detector.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl;

import com.telrofen.welcome_sdk.commons.RecogManager;

import javax.inject.Provider;

import factory.InstanceFactory;

public final class IncodeIdFaceDetector_Factory implements InstanceFactory {
  private static int stepCounter;
  private static int parityCounter = 1;
  /**
   * Queried again on each getDetector call, so every detector receives whatever RecogManager the
   * provider returns at that moment; the factory keeps no detector of its own.
   */
  private final Provider<RecogManager> recogManagerProvider;

  public IncodeIdFaceDetector_Factory(Provider<RecogManager> recogManagerProvider) {
    this.recogManagerProvider = recogManagerProvider;
  }

  @Override
  public final Object get() {
    int i = parityCounter + 109;
    stepCounter = i % 128;
    if (i % 2 != 0) {
      getDetector();
      throw null;
    }
    IncodeIdFaceDetector detector = getDetector();
    parityCounter = (stepCounter + 99) % 128;
    return detector;
  }

  public final IncodeIdFaceDetector getDetector() {
    parityCounter = (stepCounter + 85) % 128;
    IncodeIdFaceDetector detector = newInstance(recogManagerProvider.get());
    int i = stepCounter + 57;
    parityCounter = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return detector;
  }

  public static IncodeIdFaceDetector_Factory create(Provider<RecogManager> recogManagerProvider) {
    IncodeIdFaceDetector_Factory factory = new IncodeIdFaceDetector_Factory(recogManagerProvider);
    stepCounter = (parityCounter + 85) % 128;
    return factory;
  }

  /**
   * Static, so a caller that already holds a RecogManager can build a detector without a factory;
   * the counter update after construction does not touch the detector.
   */
  public static IncodeIdFaceDetector newInstance(RecogManager recogManager) {
    IncodeIdFaceDetector detector = new IncodeIdFaceDetector(recogManager);
    parityCounter = (stepCounter + 19) % 128;
    return detector;
  }
}
