package com.talbetro.vddocumentcapture.other

/**
 * The group (issuing country) of a document, by ISO code; null when unknown.
 */
data class VDGroup(val isoCode: String?) {
    companion object {
        @JvmStatic
        fun VDGroupFromIsoCode(isoCode: String?): VDGroup = VDGroup(isoCode)
    }
}
