/*
 * Fills the dependencies of a SelfieActivity from two providers. injectMembers takes one value
 * from each provider. It sets the video streaming manager through the camera activity's injector
 * and writes the presenter straight into the activity's field. create wraps the providers in a new
 * injector, and the untyped Dagger overload casts its argument and delegates to the typed one.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelfieActivity_MembersInjector implements MembersInjector {
  private static int guardValue = 1;

  private static int guardIndex ;

  /**
   * Supplies the manager for the field that CameraActivity_MembersInjector sets. get() is called
   * once on each injectMembers call.
   */
  private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

  /**
   * Supplies the presenter. It is asked again on every injection, so whether activities share one
   * presenter depends on how this provider was bound.
   */
  private final Provider<SelfiePresenter> mSelfiePresenterProvider;

  public SelfieActivity_MembersInjector(Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<SelfiePresenter> mSelfiePresenterProvider) {
    this.videoStreamingManagerProvider = videoStreamingManagerProvider;
    this.mSelfiePresenterProvider = mSelfiePresenterProvider;
  }

  public static MembersInjector<SelfieActivity> create(
      Provider<VideoStreamingManager> videoStreamingManagerProvider,
      Provider<SelfiePresenter> mSelfiePresenterProvider) {
    SelfieActivity_MembersInjector selfieActivity_MembersInjector = new SelfieActivity_MembersInjector(videoStreamingManagerProvider, mSelfiePresenterProvider);
    int i = guardValue + 7;
    guardIndex = i % 128;
    if (i % 2 != 0) {
      int i2 = 7 / 0;
    }
    return selfieActivity_MembersInjector;
  }

  /**
   * The presenter is written straight into mSelfiePresenter. That field must stay
   * visible to this package and assignable from SelfiePresenter.
   */
  public static void injectMSelfiePresenter(SelfieActivity instance,
      SelfiePresenter mSelfiePresenter) {
    int i = guardValue + 61;
    guardIndex = i % 128;
    if (i % 2 != 0) {
      instance.mSelfiePresenter = mSelfiePresenter;
      throw null;
    }
    instance.mSelfiePresenter = mSelfiePresenter;
    guardIndex = (guardValue + 87) % 128;
  }

  public void injectMembers(SelfieActivity instance) {
    guardValue = (guardIndex + 71) % 128;
    // The inherited camera-activity member is filled first and the presenter second. If either
    // provider throws, the fields after it stay unset.
    CameraActivity_MembersInjector.injectVideoStreamingManager(instance, this.videoStreamingManagerProvider.get());
    injectMSelfiePresenter(instance, this.mSelfiePresenterProvider.get());
    guardIndex = (guardValue + 11) % 128;
  }

  @Override
  public void injectMembers(Object instance) {
    int i = guardValue + 25;
    guardIndex = i % 128;
    if (i % 2 != 0) {
      injectMembers((SelfieActivity) instance);
      throw null;
    }
    injectMembers((SelfieActivity) instance);
    int i2 = guardIndex + 65;
    guardValue = i2 % 128;
    if (i2 % 2 != 0) {
      return;
    }
    int i3 = 90 / 0;
  }
}
