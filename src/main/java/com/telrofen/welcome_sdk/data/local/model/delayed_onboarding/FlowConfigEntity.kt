package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The flow configuration of an offline onboarding.
 */
@Entity(tableName = "flow_config")
class FlowConfigEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "config")
    val config: String?
)
