/*
 * Holds one server reply per document row, which documentScanId points to; Room can store the two
 * OCR maps only through registered type converters.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the server answered for a document of an offline onboarding.
 */
@Entity(tableName = "document_scan_result")
class DocumentScanResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "document_scan_id")
    val documentScanId: Long,
    @ColumnInfo(name = "is_success")
    val isSuccess: Boolean,
    @ColumnInfo(name = "document_type")
    val documentType: String?,
    @ColumnInfo(name = "ocr_data")
    val ocrData: Map<String, String>?,
    @ColumnInfo(name = "extended_ocr_data")
    val extendedOcrData: Map<String, String>?,
    @ColumnInfo(name = "error")
    val error: String?
) {
    /**
     * Builds a failed reply. The id 0L lets autoGenerate assign the key on insert, isSuccess is
     * false, and both OCR maps are null, so only the type and the error text are kept.
     */
    constructor(documentScanId: Long, documentType: String?, error: String?) :
        this(0L, documentScanId, false, documentType, null, null, error)
}
