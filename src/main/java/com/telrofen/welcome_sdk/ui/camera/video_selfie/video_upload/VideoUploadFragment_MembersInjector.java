/*
 * Sets a fragment's presenter field from a provider. create and the constructor only store the
 * provider. Each injectMembers call pulls one presenter from that provider and passes it to the
 * static injectMPresenter, which assigns it directly to the fragment's presenter field. The static
 * helper can also be called on its own with a presenter that is already built, skipping the
 * provider.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoUploadFragment_MembersInjector implements MembersInjector {
  // Control-flow counters updated on every call.
  private static int flowState = 1;
  private static int flowStep;
  /**
   * Queried once per injectMembers call, so whether fragments get a fresh or shared presenter
   * depends on the provider supplied.
   */
  private final Provider<VideoUploadPresenter> mPresenterProvider;

  public VideoUploadFragment_MembersInjector(Provider<VideoUploadPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoUploadFragment> create(
      Provider<VideoUploadPresenter> mPresenterProvider) {
    VideoUploadFragment_MembersInjector injector = new VideoUploadFragment_MembersInjector(mPresenterProvider);
    int next = flowStep + 81;
    flowState = next % 128;
    if (next % 2 == 0) {
      int fault = 91 / 0;
    }
    return injector;
  }

  @Override
  public final void injectMembers(Object instance) {
    int next = flowStep + 31;
    flowState = next % 128;
    int parity = next % 2;
    // The Object overload casts and delegates; an argument that is not a VideoUploadFragment
    // throws ClassCastException before any field is set.
    injectMembers((VideoUploadFragment) instance);
    if (parity == 0) {
      throw null;
    }
  }

  public final void injectMembers(VideoUploadFragment instance) {
    int next = flowStep + 17;
    flowState = next % 128;
    if (next % 2 == 0) {
      injectMPresenter(instance, mPresenterProvider.get());
      throw null;
    }
    injectMPresenter(instance, mPresenterProvider.get());
    flowStep = (flowState + 57) % 128;
  }

  public static void injectMPresenter(VideoUploadFragment instance, VideoUploadPresenter mPresenter) {
    int step = flowStep = (flowState + 107) % 128;
    // Writes the field directly, so presenter must stay visible to code in this package.
    instance.presenter = mPresenter;
    flowState = (step + 43) % 128;
  }
}
