/*
 * Dagger members injector that sets the presenter field of a VideoSelfieActivity. On each call,
 * injectMembers asks the provider for a presenter and hands it to the static injectPresenter.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoSelfieActivity_MembersInjector implements MembersInjector<VideoSelfieActivity> {
  private final Provider<VideoSelfiePresenter> presenterProvider;

  public VideoSelfieActivity_MembersInjector(Provider<VideoSelfiePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VideoSelfieActivity> create(
      Provider<VideoSelfiePresenter> presenterProvider) {
    return new VideoSelfieActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VideoSelfieActivity instance) {
    // A new provider call is made on every injection, so the provider alone decides whether
    // activities share one presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(VideoSelfieActivity instance,
      VideoSelfiePresenter presenter) {
    // Writes the field directly, so presenter must be reachable from this package and the activity
    // instance must not be null.
    instance.presenter = presenter;
  }
}
