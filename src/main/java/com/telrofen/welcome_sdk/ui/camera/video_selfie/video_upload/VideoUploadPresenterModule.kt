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

  @Provides
  fun provideVideoUploadView(): VideoUploadContract.View {
    counterB = (counterA + 1) % 128
    val i = counterB
    val mView = viewInstance
    val i1 = i + 33
    counterA = i1 % 128
    if (i1 % 2 != 0) {
      throw NullPointerException()
    }
    return mView
  }
}
