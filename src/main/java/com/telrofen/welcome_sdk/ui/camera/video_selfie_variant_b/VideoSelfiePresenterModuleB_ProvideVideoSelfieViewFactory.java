/*
 * Provides the variant B video selfie view for injection by asking a stored module for it. The
 * static provideVideoSelfieView calls the module's provideVideoSelfieView and passes that result
 * through e_2.e. getView applies it to the held module, and get returns that value as Object. The
 * component implementation in this package calls the static method directly with its own module.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie_variant_b;

import ta0.c_2;
import ta0.e_2;

public final class VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory implements c_2 {
  // Control-flow counters updated on every call.
  private static int flowStep;
  private static int flowState = 1;
  /**
   * Read on every get; the factory keeps no view of its own, so repeated calls go back to the
   * module each time.
   */
  private final VideoSelfiePresenterModuleB module;

  public VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory(
      VideoSelfiePresenterModuleB module) {
    this.module = module;
  }

  public static VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory create(
      VideoSelfiePresenterModuleB module) {
    VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory factory = new VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory(module);
    flowState = (flowStep + 103) % 128;
    return factory;
  }

  public static VideoSelfieContractB.View provideVideoSelfieView(VideoSelfiePresenterModuleB instance) {
    flowState = (flowStep + 97) % 128;
    VideoSelfieContractB.View view = e_2.e(instance.provideVideoSelfieView());
    flowStep = (flowState + 125) % 128;
    return view;
  }

  @Override
  public final Object get() {
    flowState = (flowStep + 105) % 128;
    VideoSelfieContractB.View view = getView();
    int next = flowStep + 59;
    flowState = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return view;
  }

  public final VideoSelfieContractB.View getView() {
    flowState = (flowStep + 33) % 128;
    VideoSelfieContractB.View view = provideVideoSelfieView(module);
    int next = flowState + 49;
    flowStep = next % 128;
    if (next % 2 != 0) {
      int fault = 86 / 0;
    }
    return view;
  }
}
