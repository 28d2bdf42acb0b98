/*
 * Splits the signature screen into a view that only toggles loading and a presenter that takes the
 * signed bitmap and is released on destroy.
 */
package com.telrofen.welcome_sdk.ui.signature_form.base

import com.telrofen.welcome_sdk.ui.BaseView

interface BaseSignatureFormContract {

    interface View : BaseView {
        fun showLoading(loading: Boolean)
    }

    interface Presenter {
        fun submitSignature(signature: android.graphics.Bitmap)

        fun onDestroy()
    }
}
