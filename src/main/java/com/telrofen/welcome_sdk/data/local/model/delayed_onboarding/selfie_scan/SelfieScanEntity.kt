package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

/**
 * A selfie captured during an offline onboarding, kept as a file until it is sent.
 */
@Entity(tableName = "selfie_scan")
data class SelfieScanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "image_path")
    val imagePath: String?,
    @ColumnInfo(name = "bounding_box")
    val boundingBox: Map<String, Float>?,
    @ColumnInfo(name = "capture_type")
    val captureType: CaptureType,
    @ColumnInfo(name = "is_completed")
    val isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    val isSynced: Boolean
) {
    /** The face is matched on sync only when the selfie was finished. */
    val isFaceMatchRequired: Boolean
        get() = isCompleted
}
