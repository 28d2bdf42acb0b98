/*
 * Builds an IdScanResult from an ID summary, deriving the result code from its checks and the ID
 * type from the passport flag.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.helper

import com.telrofen.welcome_sdk.data.remote.beans.AddResult
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

fun createIdScanResultFromIdSummary(summary: AddResult, isPassport: Boolean) =
    IdScanResult(
        // Result code from the summary's two checks; 0 when both pass
        resultCode =
            when {
                // Checked first, so a summary that fails both checks yields 1, not 8.
                !summary.isSuccess() -> 1
                !summary.isValid() -> 8
                else -> 0
            },
        idType = if (isPassport) IdScan.IdType.PASSPORT else IdScan.IdType.ID,
    )
