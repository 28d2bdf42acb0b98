/*
 * The tax-ID validation screen's view shows success or failure, returns to the input step, or
 * shows a no-network message that carries the caller's retry lambda.
 */
package com.telrofen.welcome_sdk.ui.tax_id_validation

import com.telrofen.welcome_sdk.ui.BaseView

interface ValidatingTaxIdContract {

    interface ValidatingTaxIdView : BaseView {
        fun updateUiState(success: Boolean)

        fun goBackToTaxInputFragment()

        fun showNoNetworkMessage(retry: () -> Unit)
    }
}
