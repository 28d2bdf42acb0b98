package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.welcome_sdk.ui.BaseFragment

/**
 * Base of the camera steps shown as fragments: while the camera is set up anew (another lens, other
 * sizes) the step covers its picture, blurred or not.
 */
abstract class CameraFragment : BaseFragment() {

    abstract fun showCameraReconfigurationUi(blur: Boolean)
}
