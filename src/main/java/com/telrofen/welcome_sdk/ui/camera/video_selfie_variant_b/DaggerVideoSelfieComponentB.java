/*
 * Assembles the dependency graph for the variant B video selfie screen. A Builder collects a
 * presenter module and a repository component. build passes each value and its class to e_2.a,
 * then creates a component implementation from the module. When that implementation injects an
 * activity, it builds a new presenter around the view the module provides and hands it to the
 * activity's members injector. Both setters should run before build, and each inject call creates
 * its own presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie_variant_b;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import ta0.e_2;

public final class DaggerVideoSelfieComponentB {
  // Control-flow counters updated on every call.
  private static int flowState = 1;
  private static int flowStep;

  /**
   * Private, so the graph is reached only through builder().
   */
  private DaggerVideoSelfieComponentB() {
  }

  public static Builder builder() {
    Builder builder = new Builder();
    flowState = (flowStep + 89) % 128;
    return builder;
  }

  public static final class Builder {
    // Control-flow counters updated on every call.
    private static int flowState = 1;
    private static int flowStep;

    /**
     * Both builder fields stay null until their setters run; each setter stores its argument after
     * passing it through e_2.b.
     */
    private VideoSelfiePresenterModuleB videoSelfiePresenterModuleB;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    public final Builder videoSelfiePresenterModuleB(
        VideoSelfiePresenterModuleB videoSelfiePresenterModuleB) {
      int next = flowState + 29;
      flowStep = next % 128;
      if (next % 2 != 0) {
        this.videoSelfiePresenterModuleB = e_2.b(videoSelfiePresenterModuleB);
        throw null;
      }
      this.videoSelfiePresenterModuleB = e_2.b(videoSelfiePresenterModuleB);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(
        IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      flowState = (flowStep + 97) % 128;
      this.incodeWelcomeRepositoryComponent = e_2.b(incodeWelcomeRepositoryComponent);
      int next = flowState + 91;
      flowStep = next % 128;
      if (next % 2 != 0) {
        throw null;
      }
      return this;
    }

    /**
     * Each call creates a separate implementation, but all of them share the module held by this
     * builder.
     */
    public final VideoSelfieComponentB build() {
      e_2.a(videoSelfiePresenterModuleB, VideoSelfiePresenterModuleB.class);
      e_2.a(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      VideoSelfieComponentBImpl impl = new VideoSelfieComponentBImpl(videoSelfiePresenterModuleB);
      int next = flowStep + 59;
      flowState = next % 128;
      if (next % 2 == 0) {
        int fault = 84 / 0;
      }
      return impl;
    }
  }

  public static final class VideoSelfieComponentBImpl implements VideoSelfieComponentB {
    // Control-flow counters updated on every call.
    private static int flowState = 1;
    private static int flowStep;

    private final VideoSelfieComponentBImpl videoSelfieComponentBImpl = this;

    /**
     * The implementation keeps only this dependency; every presenter it builds takes its view from
     * this module.
     */
    private final VideoSelfiePresenterModuleB videoSelfiePresenterModuleB;

    public VideoSelfieComponentBImpl(
        VideoSelfiePresenterModuleB videoSelfiePresenterModuleBParam) {
      this.videoSelfiePresenterModuleB = videoSelfiePresenterModuleBParam;
    }

    @Override
    public final void inject(VideoSelfieActivityB videoSelfieActivity) {
      int next = flowStep + 51;
      flowState = next % 128;
      if (next % 2 == 0) {
        injectVideoSelfieActivityB(videoSelfieActivity);
        int fault = 14 / 0;
      } else {
        injectVideoSelfieActivityB(videoSelfieActivity);
      }
      flowStep = (flowState + 31) % 128;
    }

    @CanIgnoreReturnValue
    private VideoSelfieActivityB injectVideoSelfieActivityB(VideoSelfieActivityB instance) {
      flowState = (flowStep + 73) % 128;
      VideoSelfieActivityB_MembersInjector.injectPresenter(instance, videoSelfiePresenterB());
      flowStep = (flowState + 9) % 128;
      return instance;
    }

    private VideoSelfiePresenterB videoSelfiePresenterB() {
      // Nothing is cached: each call asks the module for a view through the provide factory's
      // static method and wraps it in a fresh presenter, so two injected activities get separate
      // presenters.
      VideoSelfiePresenterB presenter = new VideoSelfiePresenterB(VideoSelfiePresenterModuleB_ProvideVideoSelfieViewFactory.provideVideoSelfieView(videoSelfiePresenterModuleB));
      int next = flowState + 39;
      flowStep = next % 128;
      if (next % 2 != 0) {
        int fault = 11 / 0;
      }
      return presenter;
    }
  }
}
