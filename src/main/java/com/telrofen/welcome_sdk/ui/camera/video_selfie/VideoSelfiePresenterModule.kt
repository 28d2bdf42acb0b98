/*
 * Dagger module that gives the video selfie screen's view, passed in through its constructor, to
 * the object graph through the provider method and to direct callers through the view property.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import dagger.Module
import dagger.Provides

@Module
class VideoSelfiePresenterModule(
  private val viewInstance: VideoSelfieContract.View
) {
  companion object {
    private var counterA = 0
    private var counterB = 83 % 128
  }

  val view: VideoSelfieContract.View
    get() {
      val i = counterB + 117
      counterA = i % 128
      if (i % 2 != 0) {
        throw NullPointerException()
      }
      return viewInstance
    }

  /**
   * Dagger calls this wherever a VideoSelfieContract.View is needed. It returns the constructor's
   * instance and does not create a new one.
   */
  @Provides
  fun provideVideoSelfieView(): VideoSelfieContract.View {
    val i = counterA + 95
    counterB = i % 128
    if (i % 2 == 0) {
      throw NullPointerException()
    }
    return viewInstance
  }
}
