package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.welcome_sdk.ui.BaseView

/**
 * A camera screen and its presenter, as the camera preview sees them.
 */
interface CameraContract {

    interface View : BaseView

    interface Presenter
}
