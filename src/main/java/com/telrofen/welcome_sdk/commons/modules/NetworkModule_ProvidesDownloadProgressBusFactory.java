/*
 * Supplies the download-progress PublishSubject on demand. get() calls getProgressBus(), which
 * hands the stored NetworkModule to the static providesDownloadProgressBus. That method takes a
 * subject from the module and passes it through e_2.e. The module's method creates a new subject
 * on each call and nothing is kept here, so sharing one bus requires reusing a single returned
 * instance.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.data.remote.ProgressState;

import io.reactivex.subjects.PublishSubject;

import ta0.c_2;
import ta0.e_2;

public final class NetworkModule_ProvidesDownloadProgressBusFactory implements c_2 {
  // Opaque branch counters.
  private static int branchCounter = 0;
  private static int branchState = 1;
  private final NetworkModule module;
  
  public NetworkModule_ProvidesDownloadProgressBusFactory(NetworkModule module) {
    this.module = module;
  }
  
  public static NetworkModule_ProvidesDownloadProgressBusFactory create(NetworkModule module) {
    branchCounter = (branchState + 85) % 128;
    return new NetworkModule_ProvidesDownloadProgressBusFactory(module);
  }
  
  /**
   * Being static, the subject can be obtained from a module without any factory instance.
   */
  public static PublishSubject<ProgressState> providesDownloadProgressBus(NetworkModule module) {
    int i = branchCounter + 53;
    branchState = i % 128;
    int parity = i % 2;
    PublishSubject<ProgressState> publishSubject = e_2.e(module.providesDownloadProgressBus());
    if (parity == 0) {
      throw null;
    }
    branchState = (branchCounter + 85) % 128;
    return publishSubject;
  }
  
  @Override
  public final Object get() {
    branchCounter = (branchState + 67) % 128;
    PublishSubject<ProgressState> publishSubject = getProgressBus();
    branchState = (branchCounter + 59) % 128;
    return publishSubject;
  }
  
  public final PublishSubject<ProgressState> getProgressBus() {
    branchState = (branchCounter + 87) % 128;
    // The module is asked again on each call, so repeated get() calls return different subjects.
    PublishSubject<ProgressState> publishSubject = providesDownloadProgressBus(this.module);
    int i = branchCounter + 101;
    branchState = i % 128;
    if (i % 2 == 0)
      throw null; 
    return publishSubject;
  }
}
