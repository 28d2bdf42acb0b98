/*
 * Dagger module that builds a new ID or selfie face detector around the given RecogManager on each
 * call. Cursor starts odd and sequence even. provideIdFaceDetector() sets sequence to cursor plus
 * 35, and provideSelfieFaceDetector() sets cursor to sequence plus 3, both modulo 128. So the
 * parities never change, and both methods return their detector.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

import dagger.Provides;

@dagger.Module
public class FaceDetectorModule {
  private static int cursor = 1;
  private static int sequence;

  @Provides
  public IncodeIdFaceDetector provideIdFaceDetector(RecogManager recogManager) {
    IncodeIdFaceDetector incodeIdFaceDetector = new IncodeIdFaceDetector(recogManager);
    int i = (cursor + 35) % 128;
    sequence = i;
    if (i % 2 != 0) {
      int unused = 65 / 0;
    }
    return incodeIdFaceDetector;
  }

  @Provides
  public IncodeSelfieFaceDetector provideSelfieFaceDetector(RecogManager recogManager) {
    IncodeSelfieFaceDetector incodeSelfieFaceDetector = new IncodeSelfieFaceDetector(recogManager);
    int i = (sequence + 3) % 128;
    cursor = i;
    if (i % 2 != 0) {
      return incodeSelfieFaceDetector;
    }
    throw null;
  }
}
