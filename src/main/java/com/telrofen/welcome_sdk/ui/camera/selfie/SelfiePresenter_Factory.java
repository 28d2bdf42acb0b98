/*
 * Builds SelfiePresenter objects from four providers: the repository, the face detector, the
 * recognition manager and the selfie view. create stores the providers in a new factory. get goes
 * through getPresenter, which takes one value from each provider and hands them to newInstance,
 * and newInstance runs the presenter's constructor. The factory keeps no presenter of its own, so
 * each get call builds a fresh presenter from fresh provider calls.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class SelfiePresenter_Factory implements c_2 {
  private static int guardValue;

  private static int guardIndex = 1;

  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<IncodeSelfieFaceDetector> faceDetectorProvider;

  private final Provider<RecogManager> recogManagerProvider;

  /**
   * The view provider is the last dependency. Its result becomes the presenter's fourth
   * constructor argument.
   */
  private final Provider<SelfieContract.View> viewProvider;

  public SelfiePresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<IncodeSelfieFaceDetector> faceDetectorProvider,
      Provider<RecogManager> recogManagerProvider, Provider<SelfieContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.faceDetectorProvider = faceDetectorProvider;
    this.recogManagerProvider = recogManagerProvider;
    this.viewProvider = viewProvider;
  }

  public static SelfiePresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<IncodeSelfieFaceDetector> faceDetectorProvider,
      Provider<RecogManager> recogManagerProvider, Provider<SelfieContract.View> viewProvider) {
    SelfiePresenter_Factory selfiePresenter_Factory = new SelfiePresenter_Factory(incodeWelcomeRepositoryProvider, faceDetectorProvider, recogManagerProvider, viewProvider);
    guardIndex = (guardValue + 55) % 128;
    return selfiePresenter_Factory;
  }

  /**
   * This can be called directly with ready values, bypassing the providers. The arguments must
   * keep the constructor's order: repository, detector, recognition manager, view.
   */
  public static SelfiePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      IncodeSelfieFaceDetector faceDetector, RecogManager recogManager, SelfieContract.View view) {
    SelfiePresenter selfiePresenter = new SelfiePresenter(incodeWelcomeRepository, faceDetector, recogManager, view);
    int i = guardValue + 125;
    guardIndex = i % 128;
    if (i % 2 == 0) {
      int i2 = 33 / 0;
    }
    return selfiePresenter;
  }

  @Override
  public Object get() {
    guardIndex = (guardValue + 81) % 128;
    SelfiePresenter presenter = getPresenter();
    guardValue = (guardIndex + 103) % 128;
    return presenter;
  }

  public SelfiePresenter getPresenter() {
    guardValue = (guardIndex + 123) % 128;
    // The providers are asked left to right, so the repository is fetched before the view. If one
    // of them throws, the providers after it are not called and no presenter is built.
    SelfiePresenter newInstance = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.faceDetectorProvider.get(), this.recogManagerProvider.get(), this.viewProvider.get());
    guardValue = (guardIndex + 113) % 128;
    return newInstance;
  }
}
