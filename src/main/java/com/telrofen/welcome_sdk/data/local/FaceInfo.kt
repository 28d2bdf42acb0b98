package com.telrofen.welcome_sdk.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A face template kept on the device for a customer, for matching faces offline.
 */
@Entity(tableName = "face_info_table")
class FaceInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "face_info_id")
    val faceInfoId: Long = 0L,
    @ColumnInfo(name = "template_id")
    val templateId: String? = null,
    @ColumnInfo(name = "face_template")
    val faceTemplate: String? = null,
    @ColumnInfo(name = "customer_uuid")
    val customerUUID: String? = null
)
