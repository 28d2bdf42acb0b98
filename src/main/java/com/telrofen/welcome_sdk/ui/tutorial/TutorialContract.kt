/*
 * The contract for the tutorial screens: a marker view, and a presenter that reports a cancelled
 * result and is released on destroy.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BaseView

interface TutorialContract {

    interface View : BaseView

    interface Presenter {
        fun submitCancelledResult()

        fun onDestroy()
    }
}
