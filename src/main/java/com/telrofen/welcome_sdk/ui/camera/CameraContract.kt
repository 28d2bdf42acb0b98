package com.telrofen.welcome_sdk.ui.camera

import com.telrofen.welcome_sdk.commons.utils.CropUtils
import com.telrofen.welcome_sdk.ui.BaseView

/**
 * A camera screen and its presenter, as the camera preview sees them.
 */
interface CameraContract {

    interface View : BaseView

    interface Presenter {
        /**
         * The preview laid the camera's picture out at [width] x [height], cropped along [cropDimension].
         */
        fun onCameraSizeParamsChanged(
            previewWidth: Int,
            previewHeight: Int,
            width: Int,
            height: Int,
            cropDimension: CropUtils.CropDimension,
            sizeParamsOption: Int
        ) {
        }
    }
}
