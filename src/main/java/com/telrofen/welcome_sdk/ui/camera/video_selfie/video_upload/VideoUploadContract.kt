/*
 * Contract between the video upload screen and its presenter. The presenter starts the upload, and
 * the view shows success, failure or a network failure, or moves on.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

class VideoUploadContract {
  interface View : BaseView{
    fun showSuccess()
    fun showError(allowRetry: Boolean = true)
    fun startNextStep(success: Boolean)
    fun showNetworkError()
  }

  interface Presenter : BasePresenter {
    fun uploadVideo()
  }
}
