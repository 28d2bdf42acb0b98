package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the server answered for a selfie of an offline onboarding.
 */
@Entity(tableName = "selfie_scan_result")
class SelfieScanResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "selfie_scan_id")
    val selfieScanId: Long,
    @ColumnInfo(name = "is_success")
    val isSuccess: Boolean,
    @ColumnInfo(name = "data")
    val data: String?,
    @ColumnInfo(name = "error")
    val error: String?
)
