/*
 * Builds video upload presenters from two providers, one for the repository and one for the view.
 * get defers to getPresenter, which asks each provider for a value once per call and hands both to
 * the static newInstance. In newInstance, the presenter constructor receives the repository first
 * and the view second. create is a static equivalent of the constructor, and newInstance can be
 * used alone when both dependencies are already at hand.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import javax.inject.Provider;

import ta0.c_2;

public final class VideoUploadPresenter_Factory implements c_2 {
  // Control-flow counters updated on every call.
  private static int flowStep;
  private static int flowState = 1;

  /**
   * Read on every getPresenter call; nothing is cached here, so each get yields a new presenter.
   */
  private final Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider;

  private final Provider<VideoUploadContract.View> mViewProvider;

  public VideoUploadPresenter_Factory(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<VideoUploadContract.View> mViewProvider) {
    this.mIncodeWelcomeRepositoryProvider = mIncodeWelcomeRepositoryProvider;
    this.mViewProvider = mViewProvider;
  }

  @Override
  public final Object get() {
    flowStep = (flowState + 31) % 128;
    VideoUploadPresenter presenter = getPresenter();
    flowStep = (flowState + 53) % 128;
    return presenter;
  }

  public final VideoUploadPresenter getPresenter() {
    int next = flowStep + 3;
    flowState = next % 128;
    if (next % 2 == 0) {
      newInstance(mIncodeWelcomeRepositoryProvider.get(), mViewProvider.get());
      throw null;
    }
    // The repository provider is queried before the view provider, because Java evaluates
    // arguments from left to right.
    return newInstance(mIncodeWelcomeRepositoryProvider.get(), mViewProvider.get());
  }

  public static VideoUploadPresenter_Factory create(
      Provider<IncodeWelcomeRepository> mIncodeWelcomeRepositoryProvider,
      Provider<VideoUploadContract.View> mViewProvider) {
    VideoUploadPresenter_Factory factory = new VideoUploadPresenter_Factory(mIncodeWelcomeRepositoryProvider, mViewProvider);
    flowStep = (flowState + 69) % 128;
    return factory;
  }

  public static VideoUploadPresenter newInstance(IncodeWelcomeRepository mIncodeWelcomeRepository,
      VideoUploadContract.View mView) {
    VideoUploadPresenter presenter = new VideoUploadPresenter(mIncodeWelcomeRepository, mView);
    int next = flowStep + 9;
    flowState = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return presenter;
  }
}
