/*
 * Supplies the video upload view for injection by asking a stored module for it. The static
 * provideVideoUploadView does the work: it calls the module's provideVideoUploadView and passes
 * that result through e_2.e before returning it. getView feeds the held module into that static
 * method, and get returns the same value typed as Object. The constructor and create only store
 * the module; nothing is fetched until the first get.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import ta0.c_2;
import ta0.e_2;

public final class VideoUploadPresenterModule_ProvideVideoUploadViewFactory implements c_2 {
  // Control-flow counters updated on every call.
  private static int flowStep;
  private static int flowState = 1;
  /**
   * Every get call goes back to this same module, so the view returned is whatever the module
   * produces at that moment.
   */
  private final VideoUploadPresenterModule module;

  public VideoUploadPresenterModule_ProvideVideoUploadViewFactory(VideoUploadPresenterModule module) {
    this.module = module;
  }

  public static VideoUploadPresenterModule_ProvideVideoUploadViewFactory create(
      VideoUploadPresenterModule module) {
    VideoUploadPresenterModule_ProvideVideoUploadViewFactory factory = new VideoUploadPresenterModule_ProvideVideoUploadViewFactory(module);
    flowState = (flowStep + 35) % 128;
    return factory;
  }

  /**
   * Static so a component can reach the module's view without creating a factory instance.
   */
  public static VideoUploadContract.View provideVideoUploadView(VideoUploadPresenterModule instance) {
    flowStep = (flowState + 63) % 128;
    VideoUploadContract.View view = e_2.e(instance.provideVideoUploadView());
    int next = flowStep + 29;
    flowState = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return view;
  }

  @Override
  public final Object get() {
    flowStep = (flowState + 121) % 128;
    VideoUploadContract.View view = getView();
    flowState = (flowStep + 77) % 128;
    return view;
  }

  public final VideoUploadContract.View getView() {
    int next = flowStep + 93;
    flowState = next % 128;
    if (next % 2 == 0) {
      provideVideoUploadView(module);
      throw null;
    }
    VideoUploadContract.View view = provideVideoUploadView(module);
    int after = flowState + 95;
    flowStep = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
    return view;
  }
}
