/*
 * Dagger module for the video upload screen. It holds the view given to its constructor and hands
 * it out both through the mView property and as the provided VideoUploadContract.View binding.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import dagger.Module
import dagger.Provides

@Module
class VideoUploadPresenterModule(
  private val viewInstance: VideoUploadContract.View) {
  companion object {
    private var counterA = 0
    private var counterB = 57 % 128
  }

  val mView: VideoUploadContract.View
    get() {
      val i = counterB + 77
      counterA = i % 128
      if (i % 2 != 0) {
        throw NullPointerException()
      }
      return viewInstance
    }

  /**
   * Returns the constructor's instance, so the view must exist before this module and the
   * component built from it are created.
   */
  @Provides
  fun provideVideoUploadView(): VideoUploadContract.View {
    counterB = (counterA + 1) % 128
    val i = counterB
    val view = viewInstance
    val after = i + 33
    counterA = after % 128
    if (after % 2 != 0) {
      throw NullPointerException()
    }
    return view
  }
}
