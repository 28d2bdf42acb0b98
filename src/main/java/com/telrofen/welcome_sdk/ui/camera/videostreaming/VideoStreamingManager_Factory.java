/*
 * Builds VideoStreamingManager instances for dependency injection: the factory stores providers
 * for the Application and the IncodeWelcomeRepository, and get goes through createManager, which
 * takes one value from each provider and passes both to the static newInstance wrapper around the
 * constructor. The methods also rewrite two static counters shared by all instances, each kept in
 * 0..127 by taking a sum modulo 128.
 */
package com.telrofen.welcome_sdk.ui.camera.videostreaming;

import android.app.Application;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoStreamingManager_Factory implements Factory {
  private static int counter = 1;

  private static int lastCounter;
  /**
   * Both providers are asked again on every createManager call, so whether managers share one
   * Application or repository depends on those providers.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<IncodeWelcomeRepository> repositoryProvider;

  public VideoStreamingManager_Factory(Provider<Application> applicationProvider,
      Provider<IncodeWelcomeRepository> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Only wraps the providers; nothing is resolved until get runs.
   */
  public static VideoStreamingManager_Factory create(Provider<Application> applicationProvider,
      Provider<IncodeWelcomeRepository> repositoryProvider) {
    VideoStreamingManager_Factory videoStreamingManager_Factory = new VideoStreamingManager_Factory(applicationProvider, repositoryProvider);
    int i = counter + 83;
    lastCounter = i % 128;
    if (i % 2 != 0) {
      int i1 = 20 / 0;
    }
    return videoStreamingManager_Factory;
  }

  @Override 
  public final Object get() {
    int i = (lastCounter + 115) % 128;
    counter = i;
    boolean z = i % 2 == 0;
    VideoStreamingManager createManager = createManager();
    if (z) {
      throw null;
    }
    return createManager;
  }

  /**
   * Lets callers that already hold both dependencies build a manager without any provider.
   */
  public static VideoStreamingManager newInstance(Application application, IncodeWelcomeRepository incodeWelcomeRepository) {
    VideoStreamingManager videoStreamingManager = new VideoStreamingManager(application, incodeWelcomeRepository);
    counter = (lastCounter + 107) % 128;
    return videoStreamingManager;
  }

  public final VideoStreamingManager createManager() {
    lastCounter = (counter + 107) % 128;
    // The Application is fetched before the repository, since Java evaluates arguments left to
    // right.
    VideoStreamingManager newInstance = newInstance(this.applicationProvider.get(), this.repositoryProvider.get());
    int i = (lastCounter + 119) % 128;
    counter = i;
    if (i % 2 != 0) {
      return newInstance;
    }
    throw null;
  }
}
