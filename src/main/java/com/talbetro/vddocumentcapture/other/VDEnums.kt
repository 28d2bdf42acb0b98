package com.talbetro.vddocumentcapture.other

/**
 * Enumerations of the document capture API.
 */
object VDEnums {
    /**
     * Which side of the document an image shows, and whether the flash was on.
     */
    enum class VDCaptureType {
        VD_OBVERSE_WITHOUT_FLASH,
        VD_OBVERSE_WITH_FLASH,
        VD_REVERSE_WITHOUT_FLASH,
        VD_REVERSE_WITH_FLASH
    }

    /**
     * Documents of the deprecated enum API; each value carries the document's legacy id.
     */
    enum class VDDocumentType(private val legacyId: Int) {
        VD_ERROR_DOCUMENT(0),
        ES_IDCARD_2006(1),
        ES_IDCARD_2015(2),
        ES_RESIDENCE_PERMIT_2011(3),
        ES_RESIDENCE_PERMIT_2010(10),
        XX_PASSPORT(11);

        fun getOrdinal(): Int = legacyId

        companion object {
            /**
             * The value with that legacy id, or [VD_ERROR_DOCUMENT].
             */
            @JvmStatic
            fun fromInt(legacyId: Int): VDDocumentType =
                values().find { it.legacyId == legacyId } ?: VD_ERROR_DOCUMENT
        }
    }

    /**
     * ICAO travel-document size classes.
     */
    enum class VDDocumentTypeTravel {
        TD1,
        TD2,
        TD3
    }
}
