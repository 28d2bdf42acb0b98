package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * What the server answered for an ID scan of an offline onboarding.
 */
@Entity(tableName = "id_scan_result")
class IdScanResultEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "id_scan_id")
    val idScanId: Long,
    @ColumnInfo(name = "document_type")
    val documentType: String?,
    @ColumnInfo(name = "is_verified")
    val isVerified: Boolean,
    @ColumnInfo(name = "is_success")
    val isSuccess: Boolean,
    @ColumnInfo(name = "first_name")
    val firstName: String?,
    @ColumnInfo(name = "last_name")
    val lastName: String?,
    @ColumnInfo(name = "timestamp")
    val timestamp: Long,
    @ColumnInfo(name = "created_at")
    val createdAt: String?,
    @ColumnInfo(name = "country_code")
    val countryCode: String?,
    @ColumnInfo(name = "nationality")
    val nationality: String?,
    @ColumnInfo(name = "expiry_date")
    val expiryDate: String?
)
