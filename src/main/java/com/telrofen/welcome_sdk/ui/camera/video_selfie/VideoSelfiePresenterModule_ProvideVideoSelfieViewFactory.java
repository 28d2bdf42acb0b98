/*
 * Supplies the VideoSelfieContract.View for injection by calling provideVideoSelfieView on the
 * VideoSelfiePresenterModule given at construction.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import ta0.c_2;
import ta0.e_2;

public final class VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory implements c_2<VideoSelfieContract.View> {
  private final VideoSelfiePresenterModule module;

  public VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory(VideoSelfiePresenterModule module) {
    this.module = module;
  }

  @Override
  public VideoSelfieContract.View get() {
    // Each get() calls the module again, so any caching depends on the module's own method.
    return provideVideoSelfieView(module);
  }

  public static VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory create(
      VideoSelfiePresenterModule module) {
    return new VideoSelfiePresenterModule_ProvideVideoSelfieViewFactory(module);
  }

  public static VideoSelfieContract.View provideVideoSelfieView(VideoSelfiePresenterModule instance) {
    // The module's result is passed through e_2.e before it is returned.
    return e_2.e(instance.provideVideoSelfieView());
  }
}
