package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A document captured during an offline onboarding, kept as a file until it is sent.
 */
@Entity(tableName = "document_scan")
data class DocumentScanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "hash_key_preset_value")
    val hashKeyPresetValue: String?,
    @ColumnInfo(name = "document_type")
    val documentType: String?,
    @ColumnInfo(name = "document_path")
    val documentPath: String?,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean
)
