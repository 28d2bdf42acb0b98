package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The process-ID step of an offline onboarding.
 */
@Entity(tableName = "process_id")
class ProcessIdEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long,
    @ColumnInfo(name = "is_completed")
    var isCompleted: Boolean,
    @ColumnInfo(name = "is_synced")
    var isSynced: Boolean
) {
    fun markCompleted() {
        isCompleted = true
    }

    companion object {
        /** The same step, synced: the server's answer is stored. */
        @JvmStatic
        fun withResultSaved(entity: ProcessIdEntity) = ProcessIdEntity(entity.id, entity.isCompleted, true)
    }
}
