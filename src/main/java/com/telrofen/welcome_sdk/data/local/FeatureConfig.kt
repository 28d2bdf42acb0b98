package com.telrofen.welcome_sdk.data.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A feature flag the server set for this client, kept on the device.
 */
@Entity(tableName = "feature_config")
class FeatureConfig(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "name")
    val name: String?,
    @ColumnInfo(name = "is_enabled")
    val isEnabled: Boolean
)
