package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan

/**
 * The outcome of scanning one side of an ID; [scanStatus] is the scan's code number (0 when the
 * scan passed, -1 when no status was stored).
 */
open class IdScanResult @JvmOverloads constructor(
    @JvmField var idImagePath: String? = null,
    @JvmField var croppedFacePath: String? = null,
    @JvmField var scanStatus: Int = -1,
    @JvmField var chosenIdType: IdScan.IdType? = null,
    @JvmField var classifiedIdType: String? = null,
    @JvmField var idCategory: IdCategory? = null,
    @JvmField var countryCode: String? = null,
    @JvmField var issueName: String? = null,
    @JvmField var issueYear: Int? = null,
    @JvmField var failReason: String? = null,
    @JvmField var idImageBase64: String? = null,
    @JvmField var skipBackIdCapture: Boolean = false
) : BaseResult(ResultCode.SUCCESS) {

    constructor(resultCode: ResultCode) : this() {
        this.resultCode = resultCode
    }

    /**
     * A result made from the ID summary: [resultCode] is the scan's code number.
     */
    constructor(resultCode: Int, idType: IdScan.IdType) : this(scanStatus = resultCode, chosenIdType = idType)
}

/**
 * Whether the scan passed.
 */
val IdScanResult.isScanStatusOk: Boolean
    get() = scanStatus == 0
