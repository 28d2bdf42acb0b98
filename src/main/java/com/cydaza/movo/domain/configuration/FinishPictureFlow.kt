package com.cydaza.movo.domain.configuration

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
enum class FinishPictureFlow(val rawName: String) {

    /**
     * Raw names are matched exactly and case-sensitively, so renaming one makes that value parse
     * as NONE.
     */
    MANDATORY("mandatory"),
    OPTIONAL("optional"),
    NONE("none");

    companion object {

        // Unknown or missing raw names fall back to NONE
        fun fromRawName(name: String?): FinishPictureFlow =
                FinishPictureFlow.values().find { it.rawName == name } ?: NONE
    }
}
