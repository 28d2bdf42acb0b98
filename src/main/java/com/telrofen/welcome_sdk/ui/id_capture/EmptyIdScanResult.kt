/*
 * Acts as a zero-argument factory that returns a new IdScanResult, built with no arguments, on
 * every invocation.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanResult

internal class EmptyIdScanResult : () -> BaseResult {
    private fun createResult(): BaseResult = IdScanResult()

    override fun invoke(): BaseResult = createResult()
}
