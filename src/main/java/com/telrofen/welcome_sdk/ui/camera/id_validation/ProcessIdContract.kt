package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.ui.BaseView

/**
 * The step that has the server process the scanned ID and posts the outcome on the ID-process bus.
 */
interface ProcessIdContract {

    interface View : BaseView {
        fun showNoNetworkMessage()
    }

    interface Presenter {
        fun processId(isSecondId: Boolean)

        fun publishResult()

        fun setEnableIdSummaryScreen(enableIdSummaryScreen: Boolean)

        fun onDestroy()
    }
}
