/*
 * Pairs the government-validation view, which gets three identity outcomes and any error, with the
 * presenter calls that start validation, publish a result and clean up.
 */
package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.results.GovernmentValidationResult
import com.telrofen.welcome_sdk.ui.BaseView

interface GovernmentValidationContract {

    interface View : BaseView {
        fun onIdentityVerified()

        fun onIdentityNotVerified()

        fun onGovernmentValidationError(validationStatus: Int)

        fun onError(error: Throwable)
    }

    interface Presenter {
        fun validate()

        fun publishResult(result: GovernmentValidationResult)

        fun onDestroy()
    }
}
