package com.telrofen.welcome_sdk.ui

import android.widget.TextView
import android.widget.Toast
import com.telrofen.welcome_sdk.R

/**
 * The status line of a form step the server checks (e-KYB, global watchlist): processing, the
 * outcome, or a no-network message.
 */
class ProcessingStatus(private val status: TextView) {

    fun showProcessing() {
        status.setText(R.string.onboard_sdk_global_watchlist_processing)
    }

    fun hideProcessing() {
        status.text = ""
    }

    fun showResult(success: Boolean) {
        status.setText(
            if (success) R.string.onboard_sdk_global_watchlist_done else R.string.onboard_sdk_global_watchlist_failed
        )
    }

    fun showNoNetworkMessage() {
        Toast.makeText(status.context, R.string.onboard_sdk_no_network, Toast.LENGTH_SHORT).show()
    }
}
