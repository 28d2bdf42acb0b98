/*
 * Builds variant B video selfie presenters from a view provider. get returns the result of
 * getPresenter as Object. getPresenter asks the provider for a view and passes it to the static
 * newInstance, which constructs the presenter around that view. create is a static equivalent of
 * the constructor.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie_variant_b;

import javax.inject.Provider;

import ta0.c_2;

public final class VideoSelfiePresenterB_Factory implements c_2 {
  // Control-flow counters updated on every call.
  private static int flowState = 1;
  private static int flowStep;
  /**
   * Queried once per getPresenter call, so every get produces a new presenter, even when the
   * provider returns the same view each time.
   */
  private final Provider<VideoSelfieContractB.View> viewProvider;

  public VideoSelfiePresenterB_Factory(Provider<VideoSelfieContractB.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public final Object get() {
    int next = flowStep + 87;
    flowState = next % 128;
    VideoSelfiePresenterB presenter;
    if (next % 2 == 0) {
      presenter = getPresenter();
      int fault = 88 / 0;
    } else {
      presenter = getPresenter();
    }
    int after = flowStep + 73;
    flowState = after % 128;
    if (after % 2 == 0) {
      int fault = 91 / 0;
    }
    return presenter;
  }

  public final VideoSelfiePresenterB getPresenter() {
    int next = flowStep + 39;
    flowState = next % 128;
    if (next % 2 == 0) {
      newInstance(viewProvider.get());
      throw null;
    }
    VideoSelfiePresenterB presenter = newInstance(viewProvider.get());
    int after = flowStep + 69;
    flowState = after % 128;
    if (after % 2 == 0) {
      int fault = 65 / 0;
    }
    return presenter;
  }

  public static VideoSelfiePresenterB_Factory create(Provider<VideoSelfieContractB.View> viewProvider) {
    VideoSelfiePresenterB_Factory factory = new VideoSelfiePresenterB_Factory(viewProvider);
    flowStep = (flowState + 45) % 128;
    return factory;
  }

  /**
   * Usable without a factory instance when the caller already holds the view.
   */
  public static VideoSelfiePresenterB newInstance(VideoSelfieContractB.View view) {
    VideoSelfiePresenterB presenter = new VideoSelfiePresenterB(view);
    int next = flowStep + 119;
    flowState = next % 128;
    if (next % 2 == 0) {
      throw null;
    }
    return presenter;
  }
}
