package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One onboarding taken offline: its flow and session configurations, whether it is finished and
 * whether it has been sent to the server.
 */
@Entity(tableName = "delayed_onboarding")
class DelayedOnboardingEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long,
    @ColumnInfo(name = "flow_config_id")
    val flowConfigId: Long,
    @ColumnInfo(name = "session_config_id")
    val sessionConfigId: Long,
    @ColumnInfo(name = "is_completed")
    var isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    var isSynced: Boolean,
    @ColumnInfo(name = "data")
    val data: String?
) {
    fun markCompleted() {
        isCompleted = true
    }
}
