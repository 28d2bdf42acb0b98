/*
 * Sets the videoStreamingManager field of a CameraActivity through Dagger's MembersInjector
 * contract. create wraps a VideoStreamingManager Provider in a new injector. Each injectMembers
 * call takes one manager from that Provider and passes it to injectVideoStreamingManager, which
 * does the field assignment. The static counters are shared by all instances and updated on every
 * call, so their values depend on the order of calls across instances.
 */
package com.telrofen.welcome_sdk.ui.camera;

import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CameraActivity_MembersInjector implements MembersInjector {
  // Counters used only for control-flow obfuscation.
  private static int opaqueSeed = 1;
  private static int opaqueCounter;
  /**
   * Read once per injectMembers call; whether activities share one manager depends on what this
   * Provider returns.
   */
  private final Provider<VideoStreamingManager> videoStreamingManagerProvider;

  public CameraActivity_MembersInjector(Provider<VideoStreamingManager> provider) {
    this.videoStreamingManagerProvider = provider;
  }

  public static MembersInjector<CameraActivity> create(Provider<VideoStreamingManager> provider) {
    CameraActivity_MembersInjector cameraActivity_MembersInjector = new CameraActivity_MembersInjector(provider);
    opaqueCounter = (opaqueSeed + 87) % 128;
    return cameraActivity_MembersInjector;
  }

  /**
   * Static so a caller that already has a manager can assign it without building an injector.
   */
  public static void injectVideoStreamingManager(CameraActivity cameraActivity, VideoStreamingManager videoStreamingManager) {
    int i = (opaqueCounter + 75) % 128;
    opaqueSeed = i;
    cameraActivity.videoStreamingManager = videoStreamingManager;
    opaqueCounter = (i + 49) % 128;
  }

  @Override // dagger.MembersInjector
  public final void injectMembers(Object obj) {
    int i = (opaqueCounter + 11) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    injectMembers((CameraActivity) obj);
    if (isEven) {
      int crash = 85 / 0;
    }
  }

  public final void injectMembers(CameraActivity cameraActivity) {
    int i = (opaqueCounter + 5) % 128;
    opaqueSeed = i;
    boolean isEven = i % 2 == 0;
    injectVideoStreamingManager(cameraActivity, this.videoStreamingManagerProvider.get());
    if (isEven) {
      throw null;
    }
    int j = (opaqueSeed + 15) % 128;
    opaqueCounter = j;
    if (j % 2 != 0) {
      int crash = 36 / 0;
    }
  }
}
