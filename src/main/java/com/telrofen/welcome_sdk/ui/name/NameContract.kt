/*
 * The name view toggles its continue button; the presenter submits a name, publishes a NameResult
 * and cleans up.
 */
package com.telrofen.welcome_sdk.ui.name

import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.ui.BaseView

interface NameContract {

    interface View : BaseView {
        fun enableContinueButton(enabled: Boolean)
    }

    interface Presenter {
        fun submitName(name: String)

        fun publishResult(result: NameResult)

        fun onDestroy()
    }
}
